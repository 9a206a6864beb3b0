/*
 * Stand-in for the support library's ActionBar under the short names the app calls, handing each
 * call to android.app.ActionBar. Not the support library.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void a(int titleRes) {
        bar.setTitle(titleRes);
    }

    /** Subtitle. */
    public void b(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** Navigation mode. */
    public void b(int mode) {
        bar.setNavigationMode(mode);
    }

    /** Shows home as up. */
    public void a(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    /** Shows the title. */
    public void b(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** Home button enabled. */
    public void c(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
