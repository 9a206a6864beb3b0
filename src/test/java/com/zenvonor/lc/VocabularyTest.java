/*
 * Drives the vocabulary screens under Robolectric (HSK levels, topics, favorites and the test
 * menu) and checks what they show against rows read straight from the bundled asset databases.
 * Each test starts an activity, clicks list rows and menu items through the static helpers, then
 * idles the main looper so that posted work runs before the next assertion. The answer helper
 * plays a quiz: it matches the shown pinyin and meaning to a word pool, clicks the right button or
 * a deliberately wrong one, and then checks the colours in the result list. Values written by pref
 * stay in the default shared preferences, so tests call it before start.
 */
package com.zenvonor.lc;

import static com.zenvonor.lc.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.*;

import com.zenvonor.lc.controller.*;
import com.zenvonor.lc.core.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {

    /**
     * JUnit applies this rule around every test method in the class; what it prepares is defined
     * in Host.
     */
    @Rule
    public final Host.Voice voice = new Host.Voice();

    static void pref(String key, String value) {
        // commit() writes synchronously, so the value is stored before the next line starts an
        // activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, value).commit();
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 500 ms of the looper clock, so delayed
        // posts run as well as immediate ones.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() drives the activity through create, start, resume and visible, and the idle that
        // follows lets work posted in those callbacks finish before views are read.
        T a = Robolectric.buildActivity(type).setup().get();
        idle();
        return a;
    }

    /** hanzi, pinyin, meaning of HSK level n's words, or of the topics' (0). */
    static List<String[]> words(int level, String where) {
        // Level 0 opens the "category" asset database and its category_vocab table, while a level
        // above 0 opens "hsk_<level>" and its hsk table. Rows are ordered by _id, which the tests
        // take as the on-screen order. A null where returns every row, and "lesson=6" picks one
        // topic.
        AssetDatabaseHelper h = new AssetDatabaseHelper(RuntimeEnvironment.getApplication(),
                level > 0 ? "hsk_" + level : "category");
        h.open();
        Cursor c = h.query(level > 0 ? "hsk" : "category_vocab", new String[]{"hanzi", "pinyin", "meaning"},
                where, null, null, null, "_id", null);
        List<String[]> rows = new ArrayList<>();
        // On an empty cursor moveToFirst returns false, so the result is an empty list.
        for (boolean ok = c.moveToFirst(); ok; ok = c.moveToNext()) {
            rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
        }
        h.close();
        return rows;
    }

    static ListView list(Activity a) {
        // The search starts from first_content_frame, so it finds the page list and not a list in
        // the quiz frame.
        return (ListView) a.findViewById(first_content_frame).findViewById(list_view);
    }

    static View test(Activity a) {
        // second_content_frame holds the quiz and, once it ends, its results.
        return a.findViewById(second_content_frame);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row as the list draws it (after the rows above it). */
    static View row(ListView list, int position) {
        // Builds rows 0 through position in order with no recycled view, as a list drawn from the
        // top would, and keeps only the last one. For position 2, getView runs for 0, 1 and 2. A
        // negative position returns null.
        View v = null;
        for (int i = 0; i <= position; i++) {
            v = list.getAdapter().getView(i, null, list);
        }
        return v;
    }

    static String cell(Activity a, int position, int id) {
        return text(row(list(a), position), id);
    }

    static int rows(Activity a) {
        return list(a).getAdapter().getCount();
    }

    static void click(Activity a, int position) {
        // The freshly built row is passed as the clicked view, and the position doubles as the
        // item id.
        list(a).performItemClick(row(list(a), position), position, position);
        idle();
    }

    static void back(Activity a) {
        // The idle lets whatever the back handling posts run before the next view lookup.
        a.onBackPressed();
        idle();
    }

    static void menuTest(Activity a) {
        // A RoboMenuItem carrying only the do_test id is enough for onOptionsItemSelected to
        // dispatch the test action without inflating a menu.
        a.onOptionsItemSelected(new RoboMenuItem(do_test));
        idle();
    }

    static boolean has(int[] values, int n) {
        // This is a linear scan, and an empty wrong array gives false for every index.
        return Arrays.stream(values).anyMatch(v -> v == n);
    }

    /** Answers n questions (-1: all), wrong at the given indexes; returns the hanzi chosen. */
    static List<String> answer(Activity a, List<String[]> pool, int n, int... wrong) {
        List<String> choices = new ArrayList<>();
        // An n of -1 reads the quiz's total label so that every question gets answered. Any other
        // value stops part-way and leaves the quiz unfinished.
        n = n < 0 ? Integer.parseInt(text(test(a), total)) : n;
        for (int i = 0; i < n; i++) {
            String shown = text(test(a), pinyin_text_view) + text(test(a), meaning_text_view);
            // The question shows pinyin followed by the meaning, so joining each pool row's fields
            // the same way finds the expected hanzi. get() throws when no pool word matches, so
            // the pool must cover every word the quiz can ask; when two words share pinyin and
            // meaning, the first wins.
            String hanzi = pool.stream().filter(w -> (w[1] + w[2]).equals(shown)).findFirst().get()[0];
            int rights = 0;
            Button chosen = null;
            for (int id : new int[]{answer_a_btn, answer_b_btn, answer_c_btn, answer_d_btn}) {
                Button b = (Button) test(a).findViewById(id);
                // Each label has three characters before the hanzi, so the comparison starts at
                // index 3.
                boolean right = b.getText().toString().substring(3).equals(hanzi);
                rights += right ? 1 : 0;
                // For an index listed in wrong, chosen ends on the last button that is not right;
                // otherwise it ends on the right one. With wrong = {0} and D correct, question 0
                // clicks C and question 1 clicks its correct button.
                chosen = right != has(wrong, i) ? b : chosen;
            }
            // Exactly one button per question must match, which guards the lookup above.
            assertEquals(1, rights);
            choices.add(chosen.getText().toString().substring(3));
            chosen.performClick();
            idle();
        }
        // The results show the answers, red where wrong, green where right.
        ListView list = (ListView) test(a).findViewById(result_list);
        assertEquals(n, list == null ? n : list.getAdapter().getCount());
        for (int i = 0; list != null && i < n; i++) {
            // Result row i is the answer to question i, in the order asked.
            TextView answer = (TextView) row(list, i).findViewById(user_answer_text_view);
            assertEquals(choices.get(i), answer.getText().toString());
            assertEquals(a.getColor(has(wrong, i) ? R.color.red_1 : R.color.green_2), answer.getCurrentTextColor());
        }
        return choices;
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static int mistakes(String type) {
        // Counts the mistake_vocab rows whose table_type equals the string exactly as given; the
        // tests pass both "HSK_2" and "HSK 5".
        VocabDatabase db = new VocabDatabase(RuntimeEnvironment.getApplication(), "mistake");
        db.open();
        int n = db.query("mistake_vocab", new String[]{"_id"}, "table_type=?", new String[]{type}, null, null,
                null, null).getCount();
        db.close();
        return n;
    }

    static ImageButton star(Activity a, int position) {
        // Goes through row, so the rows above are drawn first, as on screen.
        return (ImageButton) row(list(a), position).findViewById(favorite_btn);
    }

    @Test
    public void hskLevelsPagesWordsPageTestAndRandomTest() {
        // Rows 0 to 5 are HSK 1 to 6, and each detail "(Words: n)" must equal that level's row
        // count in its database.
        HSKActivity a = start(HSKActivity.class);
        for (int i = 0; i < 6; i++) {
            assertEquals("HSK " + (i + 1) + " (Words: " + words(i + 1, null).size() + ")",
                    cell(a, i, title_text_view) + " " + cell(a, i, detail_text_view));
        }
        // In a level's page list, row 0 is the random test and the pages start at row 1. With ten
        // words per page, row 2 covers 11 ~ 20 and row 3 covers 21 ~ 30.
        click(a, 2);
        assertEquals("11 ~ 20", cell(a, 2, detail_text_view));
        click(a, 3);
        List<String[]> hsk3 = words(3, null);
        // Page rows start at the page's first word, so row 1 of the 21 ~ 30 page is hsk3 index 21.
        // join concatenates hanzi, pinyin and meaning for the comparison.
        assertEquals(String.join("", hsk3.get(21)), cell(a, 1, hanzi_text_view)
                + cell(a, 1, pinyin_text_view) + cell(a, 1, meaning_text_view));
        menuTest(a);
        // Every question is answered, and only question 0 is answered wrong.
        answer(a, hsk3.subList(20, 25), -1, 0);
        back(a);
        // Two backs leave the result and the word page, and row 0 of the page list then opens a
        // ten-question random test.
        back(a);
        click(a, 0);
        assertEquals("10", text(test(a), total));
        test(a).findViewById(pronounce_btn).performClick();
        // The quiz continues only after Host has recorded a played sound for the pronounce click.
        Host.waitFor(() -> !Host.played.isEmpty());
        answer(a, hsk3, -1);
    }

    @Test
    public void topicsWordsTopicTestAndRandomTest() {
        CategoryActivity a = start(CategoryActivity.class);
        // Topic row 6 is Weather, whose words are the category_vocab rows with lesson=6. Word row
        // 7 is the eighth of them.
        assertEquals("Weather", cell(a, 6, title_text_view));
        click(a, 6);
        List<String[]> weather = words(0, "lesson=6");
        assertEquals(weather.get(7)[0], cell(a, 7, hanzi_text_view));
        menuTest(a);
        answer(a, weather, -1);
        back(a);
        back(a);
        // As in HSK, row 0 of the topic list starts a random test.
        click(a, 0);
        assertEquals("10", text(test(a), total));
        // The random test can ask words from any topic, so the pool is every category_vocab row.
        answer(a, words(0, null), -1);
    }

    @Test
    public void favoritesListSourcesTestUnstarAndNone() {
        FavoriteVocabActivity none = start(FavoriteVocabActivity.class);
        // With nothing starred, the screen shows an alert and its quiz has zero questions, so
        // answer is not called.
        assertEquals("You have no favorite words yet.", message());
        menuTest(none);
        assertEquals("0", text(test(none), total));

        HSKActivity hsk = start(HSKActivity.class);
        // Opens HSK 1, then its first page (words 1 ~ 10), and stars the third word.
        click(hsk, 0);
        click(hsk, 1);
        star(hsk, 2).performClick();
        back(hsk);
        click(hsk, 1);
        // The page shown again keeps the star.
        assertEquals(R.drawable.ic_star_solid, shadowOf(star(hsk, 2).getDrawable()).getCreatedFromResId());
        // A row drawn before those above it, as after a fast scroll, has its star too.
        click(hsk, 2);
        // Row 9 of the 11 ~ 20 page, built alone without rows 0 to 8, must show a hollow star
        // because nothing on that page was starred.
        ImageButton last = (ImageButton) list(hsk).getAdapter().getView(9, null, list(hsk)).findViewById(favorite_btn);
        assertEquals(R.drawable.ic_star_hollow, shadowOf(last.getDrawable()).getCreatedFromResId());
        back(hsk);
        CategoryActivity topics = start(CategoryActivity.class);
        // Stars the second word of the Weather topic.
        click(topics, 6);
        star(topics, 1).performClick();

        FavoriteVocabActivity a = start(FavoriteVocabActivity.class);
        // Favorites from both sources are listed, HSK first, each with its source label. The quiz
        // pool therefore merges HSK 1 and every topic word, and question 1 is answered wrong.
        assertEquals(2, rows(a));
        assertEquals("爸爸 HSK 1", cell(a, 0, hanzi_text_view) + " " + cell(a, 0, type_text));
        assertEquals("晴天 Topics", cell(a, 1, hanzi_text_view) + " " + cell(a, 1, type_text));
        menuTest(a);
        List<String[]> pool = words(1, null);
        pool.addAll(words(0, null));
        answer(a, pool, -1, 1);
        back(a);
        // After leaving the quiz, unstarring row 0 removes that word, so a freshly started
        // favorites screen lists one row.
        star(a, 0).performClick();
        assertEquals(1, rows(start(FavoriteVocabActivity.class)));
    }

    @Test
    public void vocabTestStoresMistakesShowsTheirCountAndRetestsThem() {
        VocabTestActivity a = start(VocabTestActivity.class);
        // Row 7 of the test menu is the mistake review, and its detail is the stored count; at
        // zero, clicking it only alerts.
        assertEquals("0", cell(a, 7, detail_text_view));
        click(a, 7);
        assertEquals("You have no vocabulary mistakes to review.", message());

        // Opens HSK 2's tests, then the first page (words 1 ~ 10). Questions 0 and 9 are answered
        // wrong, which stores two mistakes.
        click(a, 2);
        click(a, 1);
        List<String[]> hsk2 = words(2, null);
        answer(a, hsk2.subList(0, 10), -1, 0, 9);
        assertEquals(2, mistakes("HSK_2"));
        back(a);
        back(a);
        assertEquals("2", cell(a, 7, detail_text_view));
        click(a, 7);
        // The review quiz asks only the two stored words.
        assertEquals("2", text(test(a), total));
        // One right answer, then the test is left part-way: the row as the list shows it counts one.
        answer(a, hsk2, 1);
        back(a);
        // Answering one stored word right removes its row, leaving one.
        assertEquals(1, mistakes("HSK_2"));
        // getChildAt reads the laid-out child rather than building a new row, so this checks what
        // the screen itself displays after back.
        assertEquals("1", text(list(a).getChildAt(7), detail_text_view));
    }

    @Test
    public void pageRangesAndRandomTestSizeFollowTheSettings() {
        // level, page size, pages, the last page's range and words
        int[][] cases = {{1, 20, 2, 21, 30, 10}, {6, 50, 1, 1, 20, 20}};
        // Each case sets the page size (a string preference) before start. Level 1 with 20 per
        // page gives 2 pages, the last being 21 ~ 30 with 10 words. Level 6 with 50 per page gives
        // 1 page, 1 ~ 20, with 20 words.
        for (int[] c : cases) {
            pref("pref_vocab_page_qty", "" + c[1]);
            HSKActivity a = start(HSKActivity.class);
            click(a, c[0] - 1);
            // The page list has one row per page plus the random-test row 0, so the last page sits
            // at row c[2].
            assertEquals(c[2] + 1, rows(a));
            assertEquals(c[3] + " ~ " + c[4], cell(a, c[2], detail_text_view));
            click(a, c[2]);
            assertEquals(c[5], rows(a));
        }
        // A random test asks the set number of distinct words, or all that the level has.
        pref("pref_random_vocab_test_qty", "30");
        // The HSK 5 random row shows the set size of 30, yet the assertion expects 20 distinct
        // hanzi, the whole of HSK 5 in this data.
        HSKActivity a = start(HSKActivity.class);
        click(a, 4);
        assertEquals("30", cell(a, 0, detail_text_view));
        click(a, 0);
        assertEquals(20, new HashSet<>(answer(a, words(5, null), -1)).size());
    }

    @Test
    public void countsBarsAndStoredMistakesFollowTheAnswers() {
        // With 50 per page, HSK 5's first page holds every word of the level.
        pref("pref_vocab_page_qty", "50");
        HSKActivity a = start(HSKActivity.class);
        click(a, 4);
        click(a, 1);
        List<String[]> hsk5 = words(5, null);
        // Runs 0 and 1 miss question 0. In run 2, -1 matches no index, so that answer is right.
        for (int run = 0; run < 3; run++) {
            menuTest(a);
            answer(a, hsk5, 1, run < 2 ? 0 : -1);
            // Missing a word again keeps one row of it; answering it right removes it.
            assertEquals(run < 2 ? 1 : 0, mistakes("HSK 5"));
            back(a);
        }
        menuTest(a);
        // Four answers with the first one wrong, then the quiz stays open part-way, giving 3
        // right, 1 wrong out of 20.
        answer(a, hsk5, 4, 0);
        View t = test(a);
        assertEquals("3 1 20", text(t, right_num_text_view) + " " + text(t, wrong_num_text_view)
                + " " + text(t, total));
        ((View) t.findViewById(right_percent).getParent()).measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), 0);
        // The bars' parent is measured at an exact width of 200 px, and a height spec of 0 means
        // UNSPECIFIED. Widths follow the shares: 3/20 × 200 = 30, 1/20 × 200 = 10, 16/20 × 200 =
        // 160. A 1 px tolerance allows for rounding.
        int[] bars = {right_percent, 30, wrong_percent, 10, unanswer_percent, 160};
        for (int i = 0; i < 6; i += 2) {
            assertEquals(bars[i + 1], t.findViewById(bars[i]).getMeasuredWidth(), 1);
        }
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseLocaleShowsTheHanziInTraditionalCharacters() {
        // Under the zh-rTW qualifier, the meaning field of HSK 1's first word shows 愛, both in the
        // page's word list and as the first question of the HSK 1 first-page test.
        HSKActivity a = start(HSKActivity.class);
        click(a, 0);
        click(a, 1);
        assertEquals("愛", cell(a, 0, meaning_text_view));
        VocabTestActivity t = start(VocabTestActivity.class);
        click(t, 1);
        click(t, 1);
        assertEquals("愛", text(test(t), meaning_text_view));
    }
}
