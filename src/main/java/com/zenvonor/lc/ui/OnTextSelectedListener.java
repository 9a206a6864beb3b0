/*
 * Callback receiving one string of text that has been selected.
 */
package com.zenvonor.lc.ui;

public interface OnTextSelectedListener {
	
	public void onTextSelected(String text);

}
