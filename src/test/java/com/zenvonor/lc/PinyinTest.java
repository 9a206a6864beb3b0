/*
 * Exercises the pinyin screens and the code under them: the table of initials, finals and alphabet
 * with its playable cells, the pronounce and spell tests, and the mistake store that feeds their
 * retests. It also covers SyllableOptions' choice and order generation and PinyinSyllable's tone
 * display. hear() taps a play control, waits for new entries in Host.played and maps each played
 * data source back to its table code; key() turns such a code list into a syllable's text. type()
 * and choose() answer one question and settle the looper, while counts(), flag() and mistakes()
 * read the result and menu rows. The test rows are reached through open(), which recreates the
 * activity before clicking a menu row (0 pronounce, 1 pronounce retest, 2 spell, 3 spell retest).
 */
package com.zenvonor.lc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.zenvonor.lc.controller.PinyinTableActivity;
import com.zenvonor.lc.controller.PinyinTestActivity;
import com.zenvonor.lc.core.*;
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.pinyin.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class PinyinTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final Host.Voice voice = new Host.Voice();

    /**
     * Idles the main looper once, then advances its clock by 500 ms so that delayed posts, not
     * just immediate ones, have run.
     */
    static void settle() { Host.waitFor(() -> true); ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); }

    /** Taps play: the asset codes of the voice files played (each once on storage). */
    List<String> hear(View play) {
        // Marks where this tap's playback starts in the shared Host.played list, so earlier taps
        // are ignored.
        int from = Host.played.size();
        play.performClick();
        Host.waitFor(() -> Host.played.size() > from);
        // One tap can play several files in a row, so after the first one appears the clock is
        // advanced three seconds to let the rest of the sequence finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Builds a reverse map from each table cell's voice file, as MediaPlayer would see it, to
        // the cell's code; a played source outside the table maps to null in the result.
        Map<String, String> codes = new HashMap<>();
        PinyinTable.loadTable(app).forEach((k, row) -> row.forEach((code, w) -> codes.put(
                DataSource.toDataSource(FileUtil.getPinyinFilePath(w.getKey(), w.getValue())).toString(), code)));
        List<String> heard = new ArrayList<>();
        for (String s : Host.played.subList(from, Host.played.size())) heard.add(codes.get(s));
        return heard;
    }

    /**
     * Merges the finals and initials maps and returns the text of a syllable whose variants equal
     * the heard codes in the same order, or null if none match; HashMap order decides which one
     * wins if two syllables share variants.
     */
    static String key(List<String> heard) {
        HashMap<String, PinyinSyllable> all = PinyinTable.finalMap();
        all.putAll(PinyinTable.initialMap());
        for (PinyinSyllable s : all.values()) if (List.of(s.getVariants()).equals(heard)) return s.getText();
        return null;
    }

    /**
     * Assumes the view's background is a plain ColorDrawable; any other drawable fails with a
     * ClassCastException.
     */
    static int bg(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    static View row(ListView list, int i) { return list.getAdapter().getView(i, null, list); }

    /**
     * The first content frame holds the menu list of tests and retests; the second frame holds the
     * running test or its results.
     */
    static ListView list(Activity a) { return a.findViewById(R.id.first_content_frame).findViewById(R.id.list_view); }

    static View test(Activity a) { return a.findViewById(R.id.second_content_frame); }

    static View result(Activity a, int i) { return row(test(a).findViewById(R.id.result_list), i); }

    static int flag(Activity a, int i) { return bg(result(a, i).findViewById(R.id.correct_flag)); }

    /**
     * Reads "right wrong total" from the test screen; for example one wrong answer out of 20 reads
     * "0 1 20".
     */
    static String counts(Activity a) {
        View t = test(a);
        return text(t, R.id.right_num_text_view) + " " + text(t, R.id.wrong_num_text_view) + " " + text(t, R.id.total);
    }

    /**
     * Reads the detail text of the two retest rows, pronounce then spell; "1 0" means one stored
     * pronounce mistake and no spell mistake.
     */
    static String mistakes(Activity a) {
        return text(row(list(a), 1), R.id.detail_text_view) + " " + text(row(list(a), 3), R.id.detail_text_view);
    }

    static void click(Activity a, int row) { HomeActivityTest.click(list(a), row); settle(); }

    static PinyinTestActivity open(int row) {
        ActivityController<PinyinTestActivity> c = Robolectric.buildActivity(PinyinTestActivity.class).setup();
        // The activity is recreated right after setup, and the next assertion checks that the
        // first frame still holds a single list.
        c.recreate(); // as on rotation: one list, which starts the tests
        settle();
        PinyinTestActivity a = c.get();
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.first_content_frame)).getChildCount());
        click(a, row);
        return a;
    }

    /**
     * Clicking a retest row with nothing stored must raise an alert dialog with this exact message
     * instead of starting a test.
     */
    static void noMistakes(Activity a, int row) {
        click(a, row);
        assertEquals("You have no pinyin mistakes to review.",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    static void back(Activity a) { a.onBackPressed(); settle(); }

    static void menu(Activity a, int id) { a.onOptionsItemSelected(new RoboMenuItem(id)); settle(); }

    /**
     * Returns the stored pinyin of one test type, sorted by pinyin; type 1 is the pronounce test
     * and type 2 the spell test, as the tests below use them.
     */
    List<String> stored(int type) {
        VocabDatabase db = new VocabDatabase(app, "mistake");
        db.open();
        android.database.Cursor c = db.query("mistake_pinyin", new String[] {"pinyin"}, "test_type=" + type, null, null, null, "pinyin", null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++, c.moveToNext()) out.add(c.getString(0));
        db.close();
        return out;
    }

    /** Plays the pronounce question, types the answer given for it, taps next. */
    String type(Activity a, UnaryOperator<String> answer) {
        // The heard codes become a syllable's text, and the answer operator maps that text to what
        // is typed; k -> k answers right, k -> "zz" answers wrong.
        String heard = key(hear(test(a).findViewById(R.id.play_btn)));
        ((TextView) test(a).findViewById(R.id.pronounce_edit_text)).setText(answer.apply(heard));
        test(a).findViewById(R.id.next).performClick();
        settle();
        return heard;
    }

    /** Plays the spell question, taps the one choice showing it (another if it is keep). */
    String choose(Activity a, String keep) {
        // The four choices are tagged "0" to "3", and exactly one must show the played code. A
        // null keep, or a played code equal to keep, taps the next choice round ((tap + 1) % 4,
        // e.g. 3 taps 0), which is wrong; any other keep taps the right one.
        String heard = hear(test(a).findViewById(R.id.play_btn)).get(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) shown.add(((TextView) test(a).findViewWithTag("" + i)).getText().toString());
        assertEquals(1, Collections.frequency(shown, heard));
        int tap = shown.indexOf(heard);
        test(a).findViewWithTag("" + (keep == null || keep.equals(heard) ? (tap + 1) % 4 : tap)).performClick();
        settle();
        return heard;
    }

    @Test
    public void pinyinTableSwitchesTablesMarksAndPlaysCellsShowsOverlays() {
        PinyinTableActivity a = Robolectric.buildActivity(PinyinTableActivity.class).setup().get();
        settle();
        ListView list = a.findViewById(R.id.content_frame).findViewById(R.id.list_view);
        // The table opens on initials: the subtitle reads "Initials" and the list has 7 rows.
        assertEquals("Initials 7", a.getSupportActionBar().getSubtitle() + " " + list.getAdapter().getCount());
        // Cells are tagged "p_" plus their column; row 0, column 1 holds "p" and row 4, column 0
        // holds "zh", as the play assertions confirm.
        TextView p = list.getChildAt(0).findViewWithTag("p_1"), zh = list.getChildAt(4).findViewWithTag("p_0");
        int normal = bg(p), marked = a.getColor(R.color.green_1);
        assertEquals(List.of("p"), hear(p));
        assertEquals(List.of("zh"), hear(zh));
        // Only the most recently tapped cell stays marked green; tapping zh returns p to its first
        // colour.
        assertEquals(List.of(marked, normal), List.of(bg(zh), bg(p))); // the old cell is back to normal

        // The detail menu opens the detail of the last tapped cell, zh, with three example words.
        menu(a, R.id.action_pinyin_detail);
        View detail = a.getSupportFragmentManager().findFragmentByTag("PinyinDetailFragment").getView();
        assertEquals("zh", text(detail, R.id.title_text_view));
        ListView examples = detail.findViewById(R.id.list_view);
        View example = examples.getChildAt(0);
        assertEquals("3 中国 China", examples.getCount() + " " + text(example, R.id.example_hanzi) + " "
                + text(example, R.id.example_meaning));
        // The example's play button plays this exact sequence of nine asset codes, each mapped
        // back through the table.
        assertEquals(List.of("zh", "ōng", "zhōng", "g", "wu", "ó", "guó", "zhōng", "guó"),
                hear(example.findViewById(R.id.play_button)));
        back(a);
        // Back pops the detail fragment, so its title view is gone but the activity stays open.
        assertNull(a.findViewById(R.id.title_text_view));

        menu(a, R.id.action_info);
        assertTrue(text(a.getWindow().getDecorView(), R.id.explain_text).startsWith("Pinyin writes"));
        back(a);
        assertNull(a.findViewById(R.id.explain_text));
        assertFalse(a.isFinishing());

        menu(a, R.id.action_pinyin_type_final);
        assertEquals("Finals 12", a.getSupportActionBar().getSubtitle() + " " + list.getAdapter().getCount());
        // After switching to finals the mark from the initials table does not carry over to the
        // same cell position.
        assertEquals(normal, bg(list.getChildAt(4).findViewWithTag("p_0")));
        menu(a, R.id.action_pinyin_type_alphabet);
        assertEquals("Alphabet", a.getSupportActionBar().getSubtitle());
        // With no overlay left, Back finishes the table activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pronounceTestStoresWrongAnswersAndRetestsThem() {
        // The quantity is stored as the string "20", and commit writes it synchronously before the
        // activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_pinyin_test_qty", "20").commit();
        PinyinTestActivity a = open(0);
        String first = type(a, k -> "zz");
        assertEquals("0 1 20", counts(a));
        View t = test(a);
        assertEquals(0, t.findViewById(R.id.right_percent).getWidth());
        // The progress bar splits by width: after one wrong answer the right segment is 0 wide and
        // the unanswered segment is about 19 times the wrong one, within a delta of 2.
        assertEquals(19f, (float) t.findViewById(R.id.unanswer_percent).getWidth()
                / t.findViewById(R.id.wrong_percent).getWidth(), 2f); // 19 unanswered to 1 wrong
        for (int i = 1; i < 20; i++) type(a, k -> k);
        assertEquals("19 1 20", counts(a));
        // The result rows flag the first, wrong answer red and the second, right one green.
        assertEquals(List.of(a.getColor(R.color.red_1), a.getColor(R.color.green_2)), List.of(flag(a, 0), flag(a, 1)));

        back(a);
        assertEquals("1 0", mistakes(a));
        click(a, 1);
        // The retest plays the same syllable that was answered wrong, and answering it right
        // removes it from the store.
        assertEquals(first, type(a, k -> k));
        assertEquals("1 0 1", counts(a));
        assertEquals(List.of(), stored(1));
        assertEquals(a.getColor(R.color.green_2), flag(a, 0));
        back(a);
        noMistakes(a, 1);
    }

    @Test
    public void spellTestStoresWrongChoicesAndRetestsThem() {
        // Without the quantity preference set, the spell test asks 10 questions.
        PinyinTestActivity a = open(2);
        String first = choose(a, null);
        assertEquals("0 1 10", counts(a));
        int right = 0;
        // choose(a, first) answers wrong whenever the played code repeats the first one and right
        // otherwise, so right counts the questions with a different code.
        for (int i = 1; i < 10; i++) right += choose(a, first).equals(first) ? 0 : 1;
        assertEquals(right + " " + (10 - right) + " 10", counts(a));
        assertEquals(a.getColor(R.color.red_1), flag(a, 0));

        back(a);
        // However often the first code repeated, the spell retest row counts one stored mistake.
        assertEquals("0 1", mistakes(a));
        click(a, 3);
        // An empty keep never equals a played code, so the retest is answered right.
        assertEquals(first, choose(a, ""));
        assertEquals("1 0 1", counts(a));
        assertEquals(List.of(), stored(2));
        back(a);
        noMistakes(a, 3);
    }

    /**
     * Renders the HTML string resource to plain text so it can be compared with the text the
     * explain view shows.
     */
    static String explain(Activity a, int id) { return android.text.Html.fromHtml(a.getString(id)).toString(); }

    @Test
    public void leavingATestPartWayCountsItsMistakeAndInfoExplainsTheOpenTest() {
        PinyinTestActivity a = open(0);
        menu(a, R.id.action_info);
        assertEquals(explain(a, R.string.explain_pinyin_pronounce), text(test(a), R.id.explain_text));
        back(a);
        type(a, k -> "zz");
        back(a);
        // The rows as the list shows them, not bound again: a retest of the stored mistake starts.
        ListView list = list(a);
        assertEquals("1 0", text(list.getChildAt(1), R.id.detail_text_view) + " " + text(list.getChildAt(3), R.id.detail_text_view));
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();
        // Clicking the pronounce retest row starts a one-question retest with nothing answered
        // yet.
        assertEquals("0 0 1", counts(a));
        back(a);

        click(a, 2);
        // The spell choices keep the case of their pinyin rather than being shown all caps.
        assertFalse(((TextView) test(a).findViewWithTag("0")).isAllCaps());
        menu(a, R.id.action_info);
        assertEquals(explain(a, R.string.explain_pinyin_spell), text(test(a), R.id.explain_text));
    }

    @Test
    public void pronounceRetestTakesYIWUAndVReplaysResultsAndKeepsMistakesPerType() {
        VocabDatabase db = new VocabDatabase(app, "mistake");
        db.open();
        // Seeds six pronounce mistakes and one spell mistake straight into the mistake table
        // before the activity opens.
        for (String s : "1,'i' 1,'w' 1,'ü' 1,'üe' 1,'zh' 1,'y' 2,'bā'".split(" ")) {
            db.execSql("INSERT INTO mistake_pinyin (test_type, pinyin) VALUES (" + s + ")");
        }
        db.close();
        // The text typed for each heard syllable; e.g. "ü" is typed as "v" and "w" as "u".
        Map<String, String> typed = Map.of("i", "y", "w", "u", "ü", "v", "üe", "ve", "zh", "z", "y", "yi");
        PinyinTestActivity a = open(1);
        for (int i = 0; i < 6; i++) type(a, typed::get);
        assertEquals("4 2 6", counts(a));
        // Only y and zh stay stored, so the typed "yi" and "z" count as wrong while the other four
        // answers are accepted and removed.
        assertEquals(List.of("y", "zh"), stored(1));
        Set<String> replayed = new HashSet<>();
        // Each result row's pronounce button replays its own syllable, and together they cover all
        // six questions.
        for (int i = 0; i < 6; i++) replayed.add(key(hear(result(a, i).findViewById(R.id.pronounce_btn))));
        assertEquals(typed.keySet(), replayed);
        back(a);
        // Type 1 keeps two mistakes and type 2 keeps its seeded one, so mistakes are kept per test
        // type.
        assertEquals("2 1", mistakes(a));
    }

    @Test
    public void spellChoicesHoldTheAnswerAtItsPlaceAmongThreeLikeIt() {
        // Each entry is "answer:pattern"; with position 3, the answer object itself sits at index
        // 3 and the other three choices match the pattern, e.g. zhāng's choices match
        // [jqxzcs]h?ang.
        for (String like : "zhāng:[jqxzcs]h?ang duì:[dt](ui|iu) bō:[bp]o".split(" ")) {
            String[] c = like.split(":");
            PinyinSyllable answer = new PinyinSyllable(c[0]);
            PinyinSyllable[] choices = SyllableOptions.distractorSyllables(3, answer);
            assertSame(answer, choices[3]);
            for (int i = 0; i < 3; i++) assertTrue(choices[i].getText(), choices[i].getText().matches(c[1]));
        }
        // For 1000 random syllables, the answer and its three distractors always show four
        // different display texts.
        for (PinyinSyllable s : SyllableOptions.randomSyllables(1000, app)) {
            Set<String> shown = new HashSet<>();
            for (PinyinSyllable c : SyllableOptions.distractorSyllables(1, s)) shown.add(c.toDisplayText());
            assertEquals(s.toDisplayText(), 4, shown.size());
        }
    }

    @Test
    public void pronounceTestMayAskTheSyllablesInAnyOrder() {
        Set<String> orders = new HashSet<>();
        // Three indices drawn 300 times must produce all six orders of three items.
        for (int i = 0; i < 300; i++) orders.add(Arrays.toString(SyllableOptions.randomIndices(3, 3)));
        assertEquals(6, orders.size());
    }

    @Test
    public void everyAssetSyllableReadsBackWithItsToneMarkOnTheRightVowel() {
        // Every code in the asset table must survive a round trip through PinyinSyllable, coming
        // back with its tone mark where the code has it.
        PinyinTable.loadTable(app).values().forEach(row -> row.keySet().forEach(
                code -> assertEquals(code, new PinyinSyllable(code).toDisplayText())));
    }
}
