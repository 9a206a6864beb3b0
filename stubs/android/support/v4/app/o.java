/*
 * Stand-in for the support library's fragment activity: f() gives its fragment manager, on
 * android.app.Activity's own. Not the support library.
 */
package android.support.v4.app;

import android.app.Activity;

public class o extends Activity {

    private t fragmentManager;

    public t f() {
        if (fragmentManager == null) {
            fragmentManager = new t(getFragmentManager());
        }
        return fragmentManager;
    }

    /** Back pops the fragment back stack first, as the support library's activity does. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
