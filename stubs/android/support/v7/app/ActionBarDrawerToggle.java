/*
 * Stand-in for the support library's ActionBarDrawerToggle: a drawer listener that ties the
 * toolbar's home button to the drawer. Not the support library: no animated icon.
 */
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescRes;
    private final int closeDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDescRes, int closeDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
    }

    /** Syncs the home button's description with the drawer state. */
    public void a() {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(
                    drawerLayout.j(null) ? closeDescRes : openDescRes);
        }
    }

    /** Opened. */
    @Override
    public void a(View drawerView) {
        a();
    }

    /** Closed. */
    @Override
    public void b(View drawerView) {
        a();
    }

    /** Leaves every item, home included, to the activity, which opens and closes the drawer. */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        a();
    }
}
