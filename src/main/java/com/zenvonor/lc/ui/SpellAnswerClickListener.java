/*
 * Scores one answer in the pinyin spell test. It disables the buttons, records the tapped button's
 * text and compares the button's tag with correctAnswer. A right answer deletes the syllable from
 * mistake_pinyin with test_type=2, and a wrong one inserts it. It then advances currentIndex and
 * either calls nextQuestion or, after the last question, logs timing and passes the syllables,
 * wrong indexes and answers to the fragment's listener.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.Button;

import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.PinyinSyllable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 答案按钮点击监听 */
class SpellAnswerClickListener implements View.OnClickListener {
    final PinyinSpellTestFragment fragment;

    /**
     * Instantiates a new answer click listener.
     *
     * @param pinyinSpellTestFragment the spell test fragment
     */
    SpellAnswerClickListener(PinyinSpellTestFragment pinyinSpellTestFragment) {
        this.fragment = pinyinSpellTestFragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // 设置答案按钮为不可点击
        fragment.setAnswersClickable(false);
        // 如果序号未超过题目库总数，为未完成答题
        if (fragment.currentIndex < fragment.total) {
            // 保存用户的答案
            final String userAnswer = ((Button) v).getText().toString();
            // Answers are appended in question order, so each answer's index matches its question
            // and its entry in wrongIndexes.
            fragment.userAnswers.add(userAnswer);

            // 判断用户的选择是否正确
            if (Integer.valueOf(v.getTag().toString()) == fragment.correctAnswer) {
                // 如果正确，则将总的正确计数加1
                fragment.rightCount++;
                // 创建数据库实例
                VocabDatabase db = new VocabDatabase(fragment.getActivity(), "mistake");
                // 打开数据库
                db.open();
                // A right answer removes the syllable from the spell mistakes, so mistake tests
                // shrink as items are answered correctly.
                db.execSql("DELETE FROM mistake_pinyin WHERE test_type=2 AND pinyin='" + fragment.pinyinWords[fragment.currentIndex].toDisplayText() + "';");
                // 关闭数据库
                db.close();
            } else {
                // 将该题记录为错误
                fragment.wrongCount++;

                VocabDatabase db = new VocabDatabase(fragment.getActivity(), "mistake");
                db.open();
                // 将该题加入错题表
                StringBuilder sql = new StringBuilder();
                // OR IGNORE makes SQLite skip the row instead of failing when the insert would
                // break a table constraint.
                sql.append("INSERT OR IGNORE INTO ").append("mistake_pinyin").append(" (").append("test_type").append(",").append("pinyin").append(") VALUES (");
                sql.append("2,'").append(fragment.pinyinWords[fragment.currentIndex].toDisplayText()).append("');");

                db.execSql(sql.toString());

                //将这道题的序号加到错误集合中去
                fragment.wrongIndexes.add(fragment.currentIndex);
                db.close();                        // 关闭数据库
            }

            // 测试序号加1
            fragment.currentIndex++;

            // 如果序号已经大于总题目数，即为测试完成，跳转到完成测试界面
            if (fragment.currentIndex >= fragment.total) {

                // Timing is logged once, when currentIndex reaches total.
                fragment.logResult(fragment.getActivity(), "PinyinSpellTestFragment", "Test Timing - " + String.valueOf(fragment.total), "PinyinSpellTestFragment");

                List<PinyinSyllable> testList =  Arrays.asList(fragment.pinyinWords);
                // Arrays.asList gives a fixed-size view backed by the array; copying it gives the
                // listener a standalone ArrayList.
                ArrayList resultArray = new ArrayList(testList);
                fragment.listener.onResultsReady(resultArray, fragment.wrongIndexes, fragment.userAnswers);

            } else {
                // The buttons stay disabled until nextQuestion re-enables them.
                fragment.nextQuestion();
            }
        }
    }
}
