package com.zenvonor.lc.ads;

import java.util.ArrayList;

/**
 * Receives a test's items, the indexes answered wrong and the user's answers as raw ArrayLists.
 */
public interface TestResultCallback {
    void onResultsReady(ArrayList items, ArrayList wrongIndexes,
                        ArrayList userAnswers);
}
