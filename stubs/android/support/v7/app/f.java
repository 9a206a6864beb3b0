/*
 * Stand-in for the support library's action-bar activity: a(Toolbar) makes the toolbar the action
 * bar (the theme has none) and g() gives that action bar, on android.app.Activity. Not the support
 * library.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.widget.Toolbar;

public class f extends android.support.v4.app.o {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a g() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }
}
