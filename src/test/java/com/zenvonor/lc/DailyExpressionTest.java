/*
 * Drives the number, date, time and daily-test screens under Robolectric, checking both what their
 * rows show and which audio they play, then checks ChineseNumbers and
 * DailyTestFragment.questionType directly. The static helpers carry the shared steps: start builds
 * an activity and drains the main looper, row asks an adapter for a fresh row, and assertRow
 * compares a row's hanzi, pinyin and meaning. assertPlays clicks a button and matches the new
 * entries of Host.played against the files its syllables map to. Reflection lets the daily test
 * read the fragment's private question arrays.
 */
package com.zenvonor.lc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.zenvonor.lc.controller.DailyTestActivity;
import com.zenvonor.lc.controller.DateActivity;
import com.zenvonor.lc.controller.HomeActivity;
import com.zenvonor.lc.controller.NumberActivity;
import com.zenvonor.lc.controller.TimeActivity;
import com.zenvonor.lc.core.FileUtil;
import com.zenvonor.lc.model.WordPair;
import com.zenvonor.lc.pinyin.ChineseNumbers;
import com.zenvonor.lc.pinyin.PinyinTable;
import com.zenvonor.lc.pinyin.TimeFormatter;
import com.zenvonor.lc.ui.DailyTestFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DailyExpressionTest {

    @Rule
    public final Host.Voice voice = new Host.Voice();

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Advances the main looper's clock by half a second and runs the tasks due in that time,
        // so posted UI work takes effect before the next check.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    static View row(ListView list, int position) {
        // Passing null asks for a newly built row each time, never a recycled one.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void assertRow(ListView list, int position, String shown) {
        View row = row(list, position);
        // The three texts are joined with "|", so one string compares hanzi, pinyin and meaning at
        // once.
        assertEquals(shown, text(row, R.id.hanzi_text_view) + "|" + text(row, R.id.pinyin_text_view) + "|"
                + text(row, R.id.meaning_text_view));
    }

    /** The syllables' audio files play in order; Host.played holds DataSource strings. */
    static void assertPlays(Activity activity, View parent, int button, String... syllables) {
        // Plays recorded before the click are skipped by starting the comparison from this count.
        int before = Host.played.size();
        parent.findViewById(button).performClick();
        // Each check drains the looper before counting plays; waiting ends once one new play per
        // syllable has been recorded.
        Host.waitFor(() -> {
            idle();
            return Host.played.size() >= before + syllables.length;
        });
        for (int i = 0; i < syllables.length; i++) {
            // Each syllable is mapped to its audio file through PinyinTable and FileUtil, and the
            // i-th new play must equal that file, so the playing order matters too.
            WordPair code = PinyinTable.lookupCode(syllables[i], activity);
            String file = FileUtil.getPinyinFilePath(code.getKey(), code.getValue());
            assertEquals(syllables[i], DataSource.toDataSource(file).toString(), Host.played.get(before + i));
        }
    }

    @Test
    public void numbersListOverlayConvertsTypedDigitsPlaysThemAndBackClosesTheOverlay() {
        NumberActivity activity = start(NumberActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // There are 23 rows, one per entry of Constants.NUMBERS; row 17 is "101", coming after 0
        // to 12, 20, 21, 99 and 100.
        assertEquals(23, list.getAdapter().getCount());
        assertRow(list, 17, "一百零一|yī bǎi líng yī |101");
        assertPlays(activity, row(list, 17), R.id.pronounce_btn, "yī", "bǎi", "líng", "yī");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.numbers));
        idle();
        EditText edit = (EditText) activity.findViewById(R.id.number_edit_text);
        View overlay = (View) edit.getParent();
        String[] hanzi = {"一", "十", "一百", "一千", "一万零五"};
        // Typing 10005 one digit at a time shows 一, 十 (10), 一百 (100), 一千 (1000) and finally 一万零五.
        for (int i = 0; i < 5; i++) {
            edit.append("10005".substring(i, i + 1));
            assertEquals(hanzi[i], text(overlay, R.id.hanzi_text_view));
        }
        assertEquals("yī wàn líng wǔ ", text(overlay, R.id.pinyin_text_view));
        assertPlays(activity, overlay, R.id.speaker_btn, "yī", "wàn", "líng", "wǔ");
        edit.setText("3.14");
        assertEquals("三点一四sān diăn yī sì ", text(overlay, R.id.hanzi_text_view) + text(overlay, R.id.pinyin_text_view));
        edit.setText("0");
        assertEquals("零líng ", text(overlay, R.id.hanzi_text_view) + text(overlay, R.id.pinyin_text_view));
        // The box takes the 16 digits that the group tables cover; with nothing typed, nothing plays.
        edit.setText("12345678901234567");
        assertEquals(ChineseNumbers.toChineseNumber("1234567890123456"), text(overlay, R.id.hanzi_text_view));
        edit.setText("");
        int played = Host.played.size();
        overlay.findViewById(R.id.speaker_btn).performClick();
        idle();
        assertEquals(played, Host.played.size());

        // Explain takes the numbers overlay's place; its menu item and back each close it.
        for (int i = 0; i < 3; i++) {
            // The first and third presses open the explanation and the second closes it, hence i %
            // 2 == 0; the number box stays gone throughout.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.explain));
            idle();
            assertNull(activity.findViewById(R.id.number_edit_text));
            assertEquals(i % 2 == 0, activity.findViewById(R.id.explain_text) != null);
        }
        assertTrue(text(activity.getWindow().getDecorView(), R.id.explain_text).startsWith("Chinese numbers"));
        // The first back only closes the explanation; the second finishes the activity.
        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.explain_text));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The framework's TabHost, not Robolectric's fake one without a tab strip. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    /**
     * Like FrameworkTabHost, this empty shadow lets the framework's own TabSpec code run.
     */
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    @Test
    @Config(shadows = {FrameworkTabHost.class, FrameworkTabSpec.class})
    public void dateTabsShowDaysMonthsAndWeekdaysAndMarkTheChosenTab() {
        DateActivity activity = start(DateActivity.class);
        TabWidget tabs = ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget();
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.realtabcontent);
        // Rows per tab are 31 days, 12 months and 7 weekdays.
        int[] counts = {31, 12, 7};
        ListView[] lists = new ListView[3];
        // Tabs are chosen from right to left, so each click moves the mark away from the previous
        // tab, and the flag check must then find exactly one marked tab.
        for (int tab : new int[] {2, 1, 0}) {
            tabs.getChildTabViewAt(tab).performClick();
            idle();
            for (int i = 0; i < 3; i++) {
                View flag = tabs.getChildTabViewAt(i).findViewById(R.id.selected_flag);
                assertEquals(i == tab, flag.getVisibility() == View.VISIBLE);
            }
            assertEquals("only the chosen tab's list", 1, content.getChildCount());
            lists[tab] = (ListView) content.findViewById(R.id.list_view);
            assertEquals(counts[tab], lists[tab].getAdapter().getCount());
        }
        // The three tabs share the strip's width.
        for (int i = 0; i < 3; i++) {
            // Allows 2 pixels of rounding between each tab's width and the strip width divided by
            // three.
            assertEquals(tabs.getWidth() / 3f, tabs.getChildTabViewAt(i).getWidth(), 2f);
        }
        assertEquals("Weekday", text(tabs.getChildTabViewAt(2), R.id.title_text_view));
        // Rows are 0-based: weekday row 6 is Sunday, month row 10 is November, and day rows 11 and
        // 21 are the 12th and 22nd.
        assertRow(lists[2], 6, "星期天|xīng qī tiān|Sunday");
        assertRow(lists[1], 10, "十一月|shí yī yuè|November");
        assertRow(lists[0], 11, "十二日|shí èr rì|12th");
        assertRow(lists[0], 21, "二十二日|èr shí èr rì|22nd");
    }

    @Test
    public void timesListShowsEachClockTimeAndPlaysIt() {
        TimeActivity activity = start(TimeActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(12, list.getAdapter().getCount());
        // Row i shows (i+1) hours and (i+1) minutes, so row 8 is 09 : 09 and row 11 is 12 : 12.
        assertRow(list, 8, "九点九分|jiǔ diăn jiǔ fēn|09 : 09");
        assertRow(list, 11, "十二点十二分|shí èr diăn shí èr fēn|12 : 12");
        assertPlays(activity, row(list, 11), R.id.pronounce_btn, "shí", "èr", "diǎn", "shí", "èr", "fēn");
        // Up goes to Home, as for Dates.
        for (Activity screen : new Activity[] {activity, start(DateActivity.class)}) {
            assertEquals(HomeActivity.class.getName(), screen.getParentActivityIntent().getComponent().getClassName());
        }
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // on DailyTestFragment rather than inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * String.valueOf lets ints and strings be typed alike; the confirm click then submits both
     * boxes.
     */
    static void answer(View root, Object left, Object right) {
        ((EditText) root.findViewById(R.id.left_edit_text)).setText(String.valueOf(left));
        ((EditText) root.findViewById(R.id.right_edit_text)).setText(String.valueOf(right));
        root.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void dailyTestScoresTypedDatesWeekdaysAndTimesAndListsTheResults() throws Exception {
        DailyTestActivity activity = start(DailyTestActivity.class);
        DailyTestFragment test = (DailyTestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The expected answers are read from the fragment's private arrays, so the typed answers
        // match whatever questions it generated.
        int[][] dates = (int[][]) field(test, "dates");
        int[] weekdays = (int[]) field(test, "weekdays");
        int[][] times = (int[][]) field(test, "times");
        View root = test.getView();
        // Wrong: date 1 empty, weekday 5 the next day, time 14 without minutes. "03" reads as 3.
        for (int i = 0; i < 5; i++) {
            // Date questions label the left box 月; the month goes left and the day right, for
            // example month 3 typed as "03".
            assertEquals("月", text(root, R.id.left_text_view));
            answer(root, i == 1 ? "" : "0" + dates[i][0], i == 1 ? "" : dates[i][1]);
        }
        for (int i = 0; i < 5; i++) {
            ((Spinner) root.findViewById(R.id.week_spinner)).setSelection(i == 0 ? (weekdays[0] + 1) % 7 : weekdays[i]);
            root.findViewById(R.id.confirm_btn).performClick();
        }
        // Before any time question is answered, the play button speaks the first time, split into
        // its syllables.
        assertPlays(activity, root, R.id.play_btn, TimeFormatter.spellTime(times[0][0], times[0][1]).split(" "));
        for (int i = 0; i < 5; i++) {
            // Time questions label the left box 点; the button reads Next until the 15th question,
            // which shows Confirm.
            assertEquals(i == 4 ? "Confirm点" : "Next点", text(root, R.id.confirm_btn) + text(root, R.id.left_text_view));
            answer(root, times[i][0], i == 4 ? "" : times[i][1]);
        }
        idle();

        View result = activity.findViewById(R.id.content_frame);
        // The joined counts mean 12 right, 3 wrong and 15 in total.
        assertEquals("12315", text(result, R.id.right_num_text_view) + text(result, R.id.wrong_num_text_view)
                + text(result, R.id.total));
        // The right bar's weight is the share not right: 3 of 15.
        assertEquals(0.2f, ((LinearLayout.LayoutParams) result.findViewById(R.id.right_percent).getLayoutParams()).weight, 0.001f);
        ListView list = (ListView) result.findViewById(R.id.result_list);
        assertEquals(15, list.getAdapter().getCount());
        for (int i = 0; i < 15; i++) {
            // Right: the user's answer (dates and times in Chinese numerals too) is the expected one.
            TextView user = (TextView) row(list, i).findViewById(R.id.user_answer_text_view);
            String shown = user.getText().toString(), expected = text(row(list, i), R.id.answer_text_view);
            // An answer counts as right when it equals the expected one or ends with it in
            // brackets after the user's digits.
            boolean right = shown.equals(expected) || shown.endsWith(" (" + expected + ")");
            // Result rows 1, 5 and 14 are the three wrong answers: the empty date, the shifted
            // weekday and the time without minutes.
            assertEquals(shown, i != 1 && i != 5 && i != 14, right);
            assertEquals(activity.getColor(right ? R.color.green_2 : R.color.red_1), user.getCurrentTextColor());
        }
        assertEquals("0月0日 (零月零日)", text(row(list, 1), R.id.user_answer_text_view));
        // Row 13 is the fourth time question, coming after five dates and five weekdays.
        assertPlays(activity, row(list, 13), R.id.pronounce_btn, TimeFormatter.spellTime(times[3][0], times[3][1]).split(" "));
    }

    @Test
    public void chineseNumbersReadDigitsWithUnitsZerosGroupsAndDecimals() {
        // These are pairs of input and expected hanzi. An empty input stays empty, leading zeros
        // drop, and zeros inside a number become one 零. A 一 before 十 at the start is dropped, and
        // a sign or a decimal point, with or without the leading 0, is read out.
        String[] cases = {"", "", "007", "七", "15", "十五", "1001", "一千零一", "100000", "十万",
                "100010", "十万零一十", "100010000", "一亿零一万", "123456789", "一亿二千三百四十五万六千七百八十九",
                "0.5", "零点五", ".5", "零点五", "-15", "负十五"};
        for (int i = 0; i < cases.length; i += 2) {
            assertEquals(cases[i], cases[i + 1], ChineseNumbers.toChineseNumber(cases[i]));
        }
        // 10^12 falls in group 3, whose pinyin unit is "wàn yì ".
        assertEquals("yī wàn yì ", ChineseNumbers.toPinyinNumber("1000000000000"));
        assertEquals("èr bǎi líng sān ", ChineseNumbers.toPinyinNumber("203"));
    }

    @Test
    public void dailyQuestionTypesAreFiveDatesFiveWeekdaysAndFiveTimes() {
        StringBuilder types = new StringBuilder();
        // Index -1 gives 0, indexes 0 to 4 give 1, 5 to 9 give 2, 10 to 14 give 3, and 15 gives 4.
        for (int index = -1; index <= 15; index++) {
            types.append(DailyTestFragment.questionType(index));
        }
        assertEquals("01111122222333334", types.toString());
    }
}
