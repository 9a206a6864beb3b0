/*
 * Callback receiving one string of text that has been entered.
 */
package com.zenvonor.lc.ui;

public interface OnTextEnteredListener {

	public void onTextEntered(String text);
	
}
