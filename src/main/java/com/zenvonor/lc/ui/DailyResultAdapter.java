/*
 * Builds the rows of the daily test result list from lists indexed by row position: words here,
 * plus userAnswers and formattedAnswers on the host fragment. Each row is coloured red or green
 * depending on whether host.wrongIndexes contains its position. Each row's pronounce button gets a
 * new AnswerClickListener that carries the position and the expected answer. Rows are recycled
 * through convertView, and their sub-views are fetched through ViewCache.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.ViewCache;
import com.zenvonor.lc.pinyin.DrawableUtils;

import java.util.ArrayList;

/**
 * Lists one row per entry of words and marks each row right or wrong from host.wrongIndexes.
 */
class DailyResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * A raw ArrayList; getView casts each entry to String, so a non-String entry throws
     * ClassCastException there.
     */
    private ArrayList words;
    final DailyTestResultFragment host;

    public DailyResultAdapter(DailyTestResultFragment host, Context context, ArrayList words) {
        this.host = host;
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        // The row count comes only from words. host.userAnswers needs an entry at every position,
        // and host.formattedAnswers needs one at every type 1 or 3 position, or the get calls in
        // getView fail.
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row reports null here and id 0 below; getView reads its data straight from the
        // lists instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout_ attributes are not applied by
            // the inflater.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.customize_daily_result_list_view, null);
        }

        String answer = (String) words.get(position);
        TextView answerView = (TextView) ViewCache.getCachedView(convertView,
                R.id.answer_text_view);
        TextView userAnswerView = (TextView) ViewCache.getCachedView(
                convertView, R.id.user_answer_text_view);
        ImageButton pronounceButton = (ImageButton) ViewCache.getCachedView(
                convertView, R.id.pronounce_btn);
        View correctFlag = ViewCache
                .getCachedView(convertView, R.id.correct_flag);

        answerView.setText(answer);
        // Both branches set the flag, the text colour and the icon, so a recycled row never keeps
        // the previous row's state.
        if (host.wrongIndexes.contains(position)) {
            correctFlag.setBackgroundResource(R.color.red_1);
            userAnswerView.setTextColor(host.getResources().getColor(R.color.red_1));
            DrawableUtils.setDrawables(userAnswerView, R.drawable.ic_wrong, 0, 0, 0);
        } else {
            correctFlag.setBackgroundResource(R.color.green_2);
            userAnswerView.setTextColor(host.getResources().getColor(R.color.green_2));
            DrawableUtils.setDrawables(userAnswerView, R.drawable.ic_right, 0, 0, 0);
        }

        // Question types 1 and 3 also show the formatted answer
        if (DailyTestFragment.questionType(position) == 1
                || DailyTestFragment.questionType(position) == 3) {
            String formattedAnswer = (String) host.formattedAnswers.get(position);
            userAnswerView.setText(host.userAnswers.get(position) + " (" + formattedAnswer + ")");
        } else {
            userAnswerView.setText(host.userAnswers.get(position));
        }
        // A new listener is set on every bind, replacing the one left from the row's earlier
        // position.
        pronounceButton.setOnClickListener(new AnswerClickListener(this, position, answer));

        return convertView;
    }
}
