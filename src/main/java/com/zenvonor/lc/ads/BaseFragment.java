/*
 * Holds the shared score state and result views for test screens, on top of the ad hosting it
 * inherits. A subclass sets rootView and then calls initViews, which zeroes the counts and looks
 * up the views. After it changes rightCount, wrongCount or total, it calls updateCounts, which
 * writes the numbers and resizes the three bars. markStartTime and logResult bracket a timed test,
 * and setListener stores a TestResultCallback in the public listener field.
 */
package com.zenvonor.lc.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.Analytics;

import java.util.ArrayList;

public class BaseFragment extends AdFragment {

    protected View rootView;

    protected TextView rightNumText;
    protected TextView wrongNumText;

    public int rightCount;
    public int wrongCount;
    public int extraCount;
    public int total;

    public ArrayList wrongIndexes;
    public ArrayList wrongItems;

    public int currentIndex;
    public ArrayList<String> userAnswers;

    public TestResultCallback listener;

    protected TextView totalText;
    protected View rightPercentView;
    protected View wrongPercentView;
    protected View unansweredPercentView;

    /**
     * rootView must already be set, or the lookups fail on null. total is not reset here, and
     * wrongIndexes gets a new empty list while wrongItems and userAnswers are left as they are.
     */
    protected void initViews() {
        this.extraCount = 0;
        this.rightCount = 0;
        this.wrongCount = 0;

        this.rightNumText = this.rootView.findViewById(R.id.right_num_text_view);
        this.wrongNumText = this.rootView.findViewById(R.id.wrong_num_text_view);
        this.totalText = this.rootView.findViewById(R.id.total);
        this.rightPercentView = this.rootView.findViewById(R.id.right_percent);
        this.wrongPercentView = this.rootView.findViewById(R.id.wrong_percent);
        this.unansweredPercentView = this.rootView.findViewById(R.id.unanswer_percent);

        this.wrongIndexes = new ArrayList();
    }

    public void updateCounts() {
        this.rightNumText.setText(String.valueOf(this.rightCount));
        this.wrongNumText.setText(String.valueOf(this.wrongCount));
        this.totalText.setText(String.valueOf(this.total));

        this.updatePercentBars();
    }

    protected void updatePercentBars() {
        // The shares are fractions of total, which must be non-zero for them to be finite.
        // Example: total 10, right 7 and wrong 2 give unanswered 1 and weights 0.3, 0.8 and 0.9.
        int unansweredCount = (this.total - this.rightCount) - this.wrongCount;

        float rightPer = ((float) this.rightCount) / this.total;
        float wrongPer = ((float) this.wrongCount) / this.total;
        float unansweredPer = ((float) unansweredCount) / this.total;

        // Each bar gets the weight of the remaining share
        LayoutParams rightParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1.0f - rightPer);

        LayoutParams wrongParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1.0f - wrongPer);

        LayoutParams unansweredParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1.0f - unansweredPer);

        this.rightPercentView.setLayoutParams(rightParams);
        this.wrongPercentView.setLayoutParams(wrongParams);
        this.unansweredPercentView.setLayoutParams(unansweredParams);
    }

    private long startTime;

    /**
     * startTime stays 0 until this runs, and logResult passes it on as it is.
     */
    protected void markStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    public void logResult(Context context, String category, String variable,
                          String label) {

        Analytics.sendTiming(context, category, variable, this.startTime, label);
    }

    public void setListener(TestResultCallback callback) {
        this.listener = callback;
    }
}
