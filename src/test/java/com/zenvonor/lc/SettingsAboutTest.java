/*
 * Checks the toolbar's drawer button, the list settings and the screens that read them, the clear
 * actions behind confirmation dialogs, the About rows, and the ad banner and analytics logging on
 * the test screens. Settings rows are driven through tap(), which clicks a preference and returns
 * the latest alert dialog; choose() then picks a list item in it and answer() presses a dialog
 * button. rows() counts a table in the "mistake" database so the clear actions can be checked
 * against stored data. The Host.Voice rule runs before each test, so external storage is mounted
 * when voice files are created.
 */
package com.zenvonor.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zenvonor.lc.controller.AboutActivity;
import com.zenvonor.lc.controller.DailyTestActivity;
import com.zenvonor.lc.controller.HSKActivity;
import com.zenvonor.lc.controller.HomeActivity;
import com.zenvonor.lc.controller.PinyinTestActivity;
import com.zenvonor.lc.controller.SettingsActivity;
import com.zenvonor.lc.core.VocabDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @Rule
    public final Host.Voice voice = new Host.Voice();

    /**
     * Finds the shared list_view inside the given frame; a frame without one fails with a
     * NullPointerException.
     */
    private static ListView list(Activity activity, int frame) {
        return (ListView) activity.findViewById(frame).findViewById(R.id.list_view);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Starts a fresh SettingsActivity each call, so summaries read here reflect what was saved,
     * not the state held by an earlier screen.
     */
    private static ListView settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Host.waitFor(() -> true);
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** Taps a settings row; returns the dialog it opens. */
    private static AlertDialog tap(ListView prefs, int row) {
        HomeActivityTest.click(prefs, row);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void choose(ListView prefs, int row, int choice) {
        ListView choices = tap(prefs, row).getListView();
        choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
        Host.waitFor(() -> true);
    }

    private static void answer(ListView prefs, int row, int button) {
        tap(prefs, row).getButton(button).performClick();
        Host.waitFor(() -> true);
    }

    /**
     * Opens the mistake database, counts every row of the table and closes it again, so each call
     * sees committed data.
     */
    private static int rows(String table) {
        VocabDatabase db = new VocabDatabase(RuntimeEnvironment.getApplication(), "mistake");
        db.open();
        Cursor c = db.query(table, new String[]{"_id"}, null, null, null, null, null, null);
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }

    @Test
    public void toolbarHomeButtonOpensAndClosesTheDrawer() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.waitFor(() -> true);
        View drawer = activity.findViewById(R.id.drawer_container);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The first pass starts closed, expects "Open menu" and opens the drawer; the second
        // expects "Close menu" and closes it.
        for (int i = 0; i < 2; i++) {
            boolean open = drawer.getVisibility() == View.VISIBLE;
            assertEquals(open ? "Close menu" : "Open menu", toolbar.getNavigationContentDescription());
            ArrayList<View> button = new ArrayList<>();
            // The navigation button has no id to look up, so it is found by its current content
            // description.
            toolbar.findViewsWithText(button, toolbar.getNavigationContentDescription(),
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            button.get(0).performClick();
            Host.slide((DrawerLayout) activity.findViewById(R.id.drawer_layout));
            // A closed drawer ends INVISIBLE, not GONE.
            assertEquals(open ? View.INVISIBLE : View.VISIBLE, drawer.getVisibility());
        }
    }

    @Test
    public void listSettingsShowTheChoiceAndTheScreensUseIt() {
        ListView prefs = settings();
        assertEquals("10 syllables per test", text(prefs, 0, android.R.id.summary));
        // Picks the second choice for rows 0 and 1 and the third for row 2; each summary then
        // shows its value.
        choose(prefs, 0, 1);
        choose(prefs, 1, 1);
        choose(prefs, 2, 2);
        assertEquals("20 syllables per test", text(prefs, 0, android.R.id.summary));
        assertEquals("20 words per page", text(prefs, 1, android.R.id.summary));
        assertEquals("30 words per random test", text(prefs, 2, android.R.id.summary));
        // A new settings screen shows the page size that was saved.
        assertEquals("20 words per page", text(settings(), 1, android.R.id.summary));

        // The pronounce test asks 20 syllables; HSK 1 (30 words) has 2 pages of 20 and a random row of 30.
        PinyinTestActivity pinyin = Robolectric.buildActivity(PinyinTestActivity.class).setup().get();
        Host.waitFor(() -> true);
        HomeActivityTest.click(list(pinyin, R.id.first_content_frame), 0);
        assertEquals("20", ((TextView) pinyin.findViewById(R.id.second_content_frame).findViewById(R.id.total))
                .getText().toString());

        HSKActivity hsk = Robolectric.buildActivity(HSKActivity.class).setup().get();
        Host.waitFor(() -> true);
        // Clicking HSK 1 under 20 words per page gives three rows: the random row with 30 words,
        // then pages of 20, the second page covering 21 ~ 30.
        HomeActivityTest.click(list(hsk, R.id.first_content_frame), 0);
        ListView pages = list(hsk, R.id.first_content_frame);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("30", text(pages, 0, R.id.detail_text_view));
        assertEquals("21 ~ 30", text(pages, 2, R.id.detail_text_view));
    }

    @Test
    public void clearActionsClearOnlyWhenConfirmed() throws Exception {
        // Confirmed with nothing stored yet (no voice folder, no mistake database): no harm.
        ListView prefs = settings();
        // Rows 3 to 5 clear the voice files, the pinyin mistakes and the vocabulary mistakes.
        // Confirming each before the voice folder or database exists must not throw.
        for (int row = 3; row <= 5; row++) {
            answer(prefs, row, AlertDialog.BUTTON_POSITIVE);
        }
        File voice = new File(Environment.getExternalStorageDirectory(), "com.zenvonor.lc/voice");
        File syllable = new File(voice, "pinyin/a/1");
        syllable.getParentFile().mkdirs();
        assertTrue(syllable.createNewFile());
        VocabDatabase db = new VocabDatabase(RuntimeEnvironment.getApplication(), "mistake");
        db.open();
        db.execSql("INSERT INTO mistake_pinyin (test_type, pinyin) VALUES (1, 'ba')");
        db.execSql("INSERT INTO mistake_vocab (hanzi, pinyin, meaning) VALUES ('你', 'nǐ', 'you')");
        db.close();

        // Cancelling each dialog must leave the voice file and both tables as they were.
        for (int row = 3; row <= 5; row++) {
            answer(prefs, row, AlertDialog.BUTTON_NEGATIVE);
        }
        assertTrue(syllable.exists());
        assertEquals(1, rows("mistake_pinyin"));
        assertEquals(1, rows("mistake_vocab"));

        answer(prefs, 3, AlertDialog.BUTTON_POSITIVE);
        // Clearing voice files deletes the pinyin folder but keeps the voice folder itself, and
        // leaves mistakes alone.
        assertFalse(new File(voice, "pinyin").exists());
        assertTrue(voice.isDirectory());
        assertEquals(1, rows("mistake_pinyin"));

        // Each clear touches only its own table: pinyin mistakes go while vocabulary mistakes
        // stay.
        answer(prefs, 4, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows("mistake_pinyin"));
        assertEquals(1, rows("mistake_vocab"));

        answer(prefs, 5, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows("mistake_vocab"));
    }

    @Test
    public void aboutRowsExplainMailAndRate() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Host.waitFor(() -> true);
        ListView about = list(activity, R.id.content_frame);
        assertEquals(4, about.getAdapter().getCount());
        assertEquals("Email", text(about, 1, R.id.title_text_view));

        // E-mail: a chooser for ACTION_SEND; author: nothing; rate: the store page; description: explain.
        HomeActivityTest.click(about, 1);
        // The email row starts a chooser whose wrapped intent is an ACTION_SEND carrying the
        // subject and a text that includes the version.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Learn Chinese feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("version: 1.0"));

        HomeActivityTest.click(about, 2);
        // The author row starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        HomeActivityTest.click(about, 3);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zenvonor.lc", rate.getDataString());

        HomeActivityTest.click(about, 0);
        TextView explain = (TextView) activity.findViewById(R.id.explain_text);
        assertTrue(explain.getText().toString().startsWith("Learn Chinese helps you"));
    }

    @Test
    public void testScreensPlaceTheBannerAndAnalyticsGetsEventsAndTimings() {
        // Clearing the log first makes the home screen's creation event the first Analytics entry.
        ShadowLog.clear();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Host.waitFor(() -> true);
        assertEquals("HomeActivity {type=event, category=HomeActivity, action=On Create, label=HomeActivity}",
                ShadowLog.getLogsForTag("Analytics").get(0).msg);

        ActivityController<DailyTestActivity> controller =
                Robolectric.buildActivity(DailyTestActivity.class).setup();
        DailyTestActivity daily = controller.get();
        Host.waitFor(() -> true);
        ViewGroup ad = (ViewGroup) daily.findViewById(R.id.ad_container);
        // The daily test screen places exactly one AdView in its ad container.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof AdView);

        // Advancing the clock lets layout run, so heights are measured. A 50 dp banner becomes 50
        // px at density 1.0, and it still leaves the confirm button a nonzero height.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Button confirm = (Button) daily.findViewById(R.id.confirm_btn);
        // The banner is a strip of its ad size below the screen's own controls.
        assertEquals(Math.round(50 * daily.getResources().getDisplayMetrics().density), ad.getChildAt(0).getHeight());
        assertTrue(confirm.getHeight() > 0);
        // Fifteen confirms carry the daily test to its result screen, which still shows a single
        // child holding its own banner.
        for (int i = 0; i < 15; i++) {
            confirm.performClick();
        }
        Host.waitFor(() -> true);
        ViewGroup frame = (ViewGroup) daily.findViewById(R.id.content_frame);
        assertEquals(1, frame.getChildCount());
        assertTrue(((ViewGroup) frame.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        controller.pause();
        // After pausing there are three Analytics entries: the home creation event, then a nonzero
        // timing each for the daily test and its result.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        assertEquals(3, hits.size());
        assertTrue(hits.get(1).msg, hits.get(1).msg.matches("DailyTestFragment \\{type=timing, .*time=[1-9].*"));
        assertTrue(hits.get(2).msg, hits.get(2).msg.matches("DailyTestResultFragment \\{type=timing, .*time=[1-9].*"));
    }
}
