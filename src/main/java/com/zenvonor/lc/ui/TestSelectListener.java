/*
 * Callback receiving a test mode and a test type when a test is chosen.
 */
package com.zenvonor.lc.ui;

public interface TestSelectListener {
    public void onTestSelected(String testMode, String testType);
}
