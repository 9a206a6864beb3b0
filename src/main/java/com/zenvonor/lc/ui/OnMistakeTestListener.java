/*
 * Callback with no arguments, asked to start a mistake test.
 */
package com.zenvonor.lc.ui;

public interface OnMistakeTestListener {

    public void onMistakeTest();

}
