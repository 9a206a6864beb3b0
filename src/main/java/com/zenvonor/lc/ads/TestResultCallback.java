package com.zenvonor.lc.ads;

import java.util.ArrayList;

/**
 * Receives a test's right, wrong and unanswered item lists as raw ArrayLists.
 */
public interface TestResultCallback {
    void onResultsReady(ArrayList rightItems, ArrayList wrongItems,
                        ArrayList unansweredItems);
}
