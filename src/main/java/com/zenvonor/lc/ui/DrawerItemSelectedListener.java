/*
 * Implemented by the activity; NavigationDrawerFragment reports each selected drawer row through
 * it.
 */
package com.zenvonor.lc.ui;

public interface DrawerItemSelectedListener {
    public void onDrawerItemSelected(int position);
}
