/*
 * Callback given the list position of a chosen category row.
 */
package com.zenvonor.lc.ui;

public interface OnCategorySelectedListener {

    public void onCategorySelected(int position);

}
