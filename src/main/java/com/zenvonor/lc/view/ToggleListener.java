/*
 * Callback that receives the new boolean value whenever a state flips.
 */
package com.zenvonor.lc.view;

public interface ToggleListener {

    void onStateChanged(boolean state);

}
