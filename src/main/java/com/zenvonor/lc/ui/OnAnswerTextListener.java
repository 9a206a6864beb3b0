/*
 * Callback that receives one answer string; implementers decide how to use it.
 */
package com.zenvonor.lc.ui;

public interface OnAnswerTextListener {

	public void onAnswerText(String text);

}
