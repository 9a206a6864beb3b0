/*
 * Drives HomeActivity under Robolectric through its navigation drawer. The test checks the
 * drawer's entries, switching between home sections and saving the chosen index in shared
 * preferences. It also checks that a row opens its screen, that Back closes an open drawer before
 * it finishes the activity, and that the chosen list comes back after a restart and after a
 * recreate. The helpers find the drawer and home lists and click rows the way a user would;
 * PinyinTest and SettingsAboutTest reuse them. The Host.Voice rule prepares storage, network and
 * media playback before each test.
 */
package com.zenvonor.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonor.lc.controller.HSKActivity;
import com.zenvonor.lc.controller.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Host.Voice starts the host setup and its voice server before each test and stops the server
     * after it, so every test here gets a mounted storage, a connected network and a recording
     * media player.
     */
    @Rule
    public final Host.Voice voice = new Host.Voice();

    /**
     * The drawer's ListView is taken as the first child of drawer_container; the recreate check
     * below expects that container to hold exactly one child, so a duplicated drawer would be
     * caught there.
     */
    static ListView drawerList(HomeActivity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(R.id.drawer_container)).getChildAt(0);
    }

    static ListView homeList(HomeActivity activity) {
        return (ListView) activity.findViewById(R.id.container).findViewById(R.id.list_view);
    }

    /**
     * The row view is built fresh from the adapter with no recycled view, and the position doubles
     * as the item id. Host.waitFor with an always-true condition skips its loop and idles the main
     * looper once, so work the click posted has run before the caller asserts.
     */
    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Host.waitFor(() -> true);
    }

    @Test
    public void drawerSwitchesSectionsRemembersTheChoiceAndRowsOpenTheirScreens() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        Host.waitFor(() -> true);

        ListView drawer = drawerList(activity);
        // At start the drawer holds five entries, with "Vocabulary" at index 2, and the home list
        // shows the two rows of the default section.
        assertEquals(5, drawer.getAdapter().getCount());
        assertEquals("Vocabulary", drawer.getAdapter().getItem(2));
        assertEquals(2, homeList(activity).getAdapter().getCount());
        assertFalse("closed at start", drawer.isShown());

        click(drawer, 2);
        assertFalse("closed after a choice", drawer.isShown());
        ListView list = homeList(activity);
        assertEquals(4, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title_text_view);
        assertEquals("HSK vocabulary", first.getText().toString());
        // Index 2 of the drawer is what gets saved under "home_latest_title"; the -1 default would
        // only come back if nothing had been written.
        assertEquals(2, activity.getSharedPreferences("lc", Context.MODE_PRIVATE).getInt("home_latest_title", -1));

        click(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HSKActivity.class.getName(), next.getComponent().getClassName());

        // Back closes the open drawer before it leaves the screen.
        DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // android.R.id.home stands for the toolbar's home button. Host.slide then steps the drawer
        // animation, because the test host draws no frames and the drawer would otherwise stay
        // mid-slide.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Host.slide(layout);
        assertTrue(drawer.isShown());
        activity.onBackPressed();
        Host.slide(layout);
        assertFalse(activity.isFinishing() || drawer.isShown());

        // Only the chosen list is shown, whichever of the two is added last.
        click(drawer, 3);
        // shownList joins the tags of the visible lists, so exactly "OfflineListFragment" means
        // the other list is present but hidden, or absent.
        assertEquals("OfflineListFragment", shownList(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A brand-new activity has to read the saved index 3 back from preferences to show the
        // offline list again.
        ActivityController<HomeActivity> restart = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity again = restart.get();
        Host.waitFor(() -> true);
        assertEquals("OfflineListFragment", shownList(again));
        click(drawerList(again), 2);
        assertEquals("HomeListItemFragment", shownList(again));
        View home = again.getSupportFragmentManager().findFragmentByTag("HomeListItemFragment").getView();
        assertEquals(4, ((ListView) home.findViewById(R.id.list_view)).getAdapter().getCount());

        // Recreated, as on rotation: one drawer, and the chosen list.
        restart.recreate();
        Host.waitFor(() -> true);
        // After recreate the drawer container must still hold one child, so setting up the screen
        // again does not add a second drawer.
        assertEquals(1, ((ViewGroup) restart.get().findViewById(R.id.drawer_container)).getChildCount());
        assertEquals("HomeListItemFragment", shownList(restart.get()));
    }

    /**
     * Appends, for each of the two tags, the tag of a fragment whose view is shown; e.g. only the
     * home list visible gives "HomeListItemFragment", none visible gives "".
     */
    static String shownList(HomeActivity activity) {
        String shown = "";
        for (String tag : new String[]{"HomeListItemFragment", "OfflineListFragment"}) {
            Fragment list = activity.getSupportFragmentManager().findFragmentByTag(tag);
            shown += list != null && list.getView().isShown() ? tag : "";
        }
        return shown;
    }
}
