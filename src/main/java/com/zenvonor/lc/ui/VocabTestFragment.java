/*
 * Runs a four-choice vocabulary test. onCreateView takes the words from the arguments, either as a
 * ready list or as rows read by loadVocab and readWords. It gives the pronounce and answer buttons
 * listeners that hold this fragment, then calls buildChoices for the first word. buildChoices
 * shows the word at currentIndex with its meaning and spreads its hanzi and three other hanzi over
 * buttons A to D. The fields vocabItems, currentIndex and total hold the test's state, and
 * currentIndex must stay below vocabItems.size() whenever buildChoices runs.
 */
package com.zenvonor.lc.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.core.AssetDatabaseHelper;
import com.zenvonor.lc.core.LocaleUtil;
import com.zenvonor.lc.core.PinyinConverter;
import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.WordRecord;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Four-choice vocabulary test. The words come from "dataSources", or from the table named by
 * "table" ("hsk" with "level", "category_vocab" or "mistake_vocab"): page or category "lesson" n,
 * or "random" words drawn from the whole table.
 */
public class VocabTestFragment extends BaseFragment {

    /**
     * One label per answer button, in the order of answerButtons; buildChoices indexes both arrays
     * with the same i.
     */
    private static final String[] PREFIXES = {"A. ", "B. ", "C. ", "D. "};

    /**
     * Filled once in onCreateView; getPinyin of each record returns the hanzi that serves as both
     * the answer and the choices.
     */
    ArrayList<WordRecord> vocabItems;
    String tableName;

    private TextView pinyinView;
    private TextView meaningView;
    private Button[] answerButtons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vocab_test, container, false);
        initViews();
        // Progress starts over whenever the view is created again.
        currentIndex = 0;
        userAnswers = new ArrayList<String>();

        Bundle args = getArguments();
        tableName = args.getString("table");
        // A passed list wins, and table, level, lesson and random are then not used to load words.
        if (args.containsKey("dataSources")) {
            vocabItems = (ArrayList<WordRecord>) args.getSerializable("dataSources");
        } else {
            vocabItems = loadVocab(args);
        }
        total = vocabItems.size();

        pinyinView = rootView.findViewById(R.id.pinyin_text_view);
        meaningView = rootView.findViewById(R.id.meaning_text_view);
        ImageButton pronounceButton = rootView.findViewById(R.id.pronounce_btn);
        pronounceButton.setOnClickListener(new CurrentVocabPronounceListener(this));
        answerButtons = new Button[]{
                rootView.findViewById(R.id.answer_a_btn),
                rootView.findViewById(R.id.answer_b_btn),
                rootView.findViewById(R.id.answer_c_btn),
                rootView.findViewById(R.id.answer_d_btn)};
        VocabAnswerClickListener answerListener = new VocabAnswerClickListener(this);
        for (Button button : answerButtons) {
            button.setOnClickListener(answerListener);
        }

        updateCounts();
        // With no words (nothing starred, no mistakes) there is no question to show.
        if (total > 0) {
            buildChoices();
        } else {
            // buildChoices reads vocabItems.get(currentIndex), which would throw on an empty list,
            // so the buttons are only disabled.
            setAnswersClickable(false);
        }
        initAd(rootView, getActivity());
        markStartTime();
        return rootView;
    }

    /**
     * Shows the word at currentIndex with its hanzi among three others of the test, in random
     * order.
     */
    void buildChoices() {
        WordRecord word = vocabItems.get(currentIndex);
        pinyinView.setText(word.getWord());
        meaningView.setText(word.getMeaning());

        ArrayList<String> choices = new ArrayList<String>();
        for (WordRecord item : vocabItems) {
            // Distractors are distinct hanzi other than the answer's. For words with hanzi A, B, B
            // and current word A this yields just [B], so the topic table must supply two more.
            if (!item.getPinyin().equals(word.getPinyin()) && !choices.contains(item.getPinyin())) {
                choices.add(item.getPinyin());
            }
        }
        // A short test (a few favorites or mistakes) takes the missing choices from the topics.
        if (choices.size() < 3) {
            AssetDatabaseHelper db = new AssetDatabaseHelper(getActivity(), "category");
            db.open();
            Cursor cursor = db.query("category_vocab", new String[]{"hanzi"}, null, null, null, null,
                    "RANDOM()", null);
            // The loop stops when the cursor runs out or three choices are collected, whichever
            // comes first; rows arrive in random order, so the extras vary each time.
            for (boolean more = cursor.moveToFirst(); more && choices.size() < 3;
                 more = cursor.moveToNext()) {
                String hanzi = cursor.getString(0);
                if (!hanzi.equals(word.getPinyin()) && !choices.contains(hanzi)) {
                    choices.add(hanzi);
                }
            }
            cursor.close();
            db.close();
        }
        // Shuffling before taking the first three makes a long test draw three random distractors
        // instead of always the first three words.
        Collections.shuffle(choices);
        choices = new ArrayList<String>(choices.subList(0, 3));
        // Math.random() * 4 truncates to 0..3, so the answer lands on A to D with equal chance;
        // for example 0.8 gives 3.2, index 3, button D.
        choices.add((int) (Math.random() * 4), word.getPinyin());

        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setText(PREFIXES[i] + choices.get(i));
        }
        updateCounts();
        setAnswersClickable(true);
    }

    void setAnswersClickable(boolean clickable) {
        for (Button button : answerButtons) {
            button.setClickable(clickable);
        }
    }

    private ArrayList<WordRecord> loadVocab(Bundle args) {
        ArrayList<WordRecord> list = new ArrayList<WordRecord>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The quantity stays a string because it is passed directly as the query's LIMIT text; its
        // default is the first entry of the quantity array.
        String randomQty = prefs.getString("pref_random_vocab_test_qty",
                getResources().getStringArray(R.array.pref_general_random_vocab_test_qty_text)[0]);
        boolean random = args.getBoolean("random");
        int lesson = args.getInt("lesson");
        // Random tests take rows in RANDOM() order; otherwise rows come in _id order, so pages
        // stay the same between runs.
        String orderBy = random ? "RANDOM()" : "_id";

        if ("mistake_vocab".equals(tableName)) {
            VocabDatabase db = new VocabDatabase(getActivity(), "mistake");
            db.open();
            // Mistakes ignore lesson and random and read the whole table; the null source makes
            // readWords take each row's source from the fifth column, table_type.
            readWords(db.query("mistake_vocab",
                    new String[]{"vocab_id", "hanzi", "pinyin", "meaning", "table_type"},
                    null, null, null, null, "_id", null), list, null);
            db.close();
        } else if ("hsk".equals(tableName)) {
            // A missing level reads as 5, which opens the asset hsk_5.
            int level = args.getInt("level", 5);
            // Page n uses LIMIT "offset,count": lesson 3 with 20 words a page gives "40,20", which
            // is rows 41 to 60.
            int pageQty = Integer.valueOf(prefs.getString("pref_vocab_page_qty",
                    getResources().getStringArray(R.array.pref_general_vocab_page_qty_text)[0]));
            AssetDatabaseHelper db = new AssetDatabaseHelper(getActivity(), "hsk_" + level);
            db.open();
            // Lesson n is the n-th page of the level's list.
            readWords(db.query("hsk", new String[]{"_id", "hanzi", "pinyin", "meaning"},
                    null, null, null, null, orderBy,
                    random ? randomQty : (lesson - 1) * pageQty + "," + pageQty), list, "HSK " + level);
            db.close();
        } else {
            // Topics filter on the lesson column unless the test is random, in which case
            // randomQty rows are drawn from all topics.
            AssetDatabaseHelper db = new AssetDatabaseHelper(getActivity(), "category");
            db.open();
            // Lesson n is the n-th category.
            readWords(db.query("category_vocab", new String[]{"_id", "hanzi", "pinyin", "meaning"},
                    random ? null : "lesson=?", random ? null : new String[]{String.valueOf(lesson)},
                    null, null, orderBy, random ? randomQty : null), list, "category_vocab");
            db.close();
        }
        return list;
    }

    /**
     * Fills the records crosswise, as the list screens do: word holds the pinyin, pinyin the hanzi,
     * frequency the row id and example the source. Words read from the HSK and topic tables take
     * the list screens' meaning: the hanzi in Chinese locales, converted unless simplified.
     */
    private static void readWords(Cursor cursor, ArrayList<WordRecord> list, String source) {
        // The mistake query has a fifth column, but the HSK and topic queries have only four;
        // readWords relies on source being null exactly in the five-column case.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String meaning = cursor.getString(3);
                // The meaning is replaced only for rows with a source, so stored mistakes keep the
                // meaning saved in their column.
                if (source != null && LocaleUtil.isChinese()) {
                    meaning = LocaleUtil.isSimplifiedChinese() ? cursor.getString(1)
                            : PinyinConverter.convert(cursor.getString(1));
                }
                WordRecord item = new WordRecord(cursor.getString(2), cursor.getString(1), meaning);
                item.setFrequency(cursor.getInt(0));
                item.setExample(source != null ? source : cursor.getString(4));
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
