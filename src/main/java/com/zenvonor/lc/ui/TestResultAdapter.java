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
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.pinyin.DrawableUtils;

import java.util.ArrayList;

/**
 * 自定义数据适配器，处理拼音语音数组至ListView的映射
 */
class TestResultAdapter extends BaseAdapter {

  // 私有变量
  private Context context;
  /**
   * Holds syllables in question order; a position also indexes userAnswers and wrongIndexes.
   */
  private ArrayList results;

  // 构造函数
  public TestResultAdapter(TestResultFragment testResultFragment,
                           Context context,
                           ArrayList results) {
    super();
    this.fragment = testResultFragment;
    this.context = context;
    this.results = results;
  }

  // 所属的Fragment
  final TestResultFragment fragment;

  public int getCount() {
    // Returns the size of the pinyin ArrayList
    return results.size();
  }

  public Object getItem(int position) {
    // No need to return anything, so just return null
    return null;
  }

  public long getItemId(int position) {
    // No need to return an id, so just return 0
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    // Create a LayoutInflater object
    LayoutInflater inflater = LayoutInflater.from(context);

    // if convertView is null, then a new View needs to be created
    if (convertView == null) {
      // Inflate the view from the customize_pinyin_result_list_view layout file
      convertView = inflater.inflate(R.layout.customize_pinyin_result_list_view, parent, false);
    }

    // 取得对应的音节
    PinyinSyllable word = (PinyinSyllable) results.get(position);

    TextView txtPinyin = (TextView) ViewCache.getCachedView(convertView, R.id.pinyin_text_view);
    TextView txtAnswer = (TextView) ViewCache.getCachedView(convertView, R.id.user_answer_text_view);
    ImageButton btnPronounce = (ImageButton) ViewCache.getCachedView(convertView, R.id.pronounce_btn);
    View viewCorrectFlag = ViewCache.getCachedView(convertView, R.id.correct_flag);

    txtPinyin.setText(word.toDisplayText());
    // userAnswers needs an entry for every result position.
    txtAnswer.setText(fragment.userAnswers.get(position));

    // 判断是否为错误题
    if (fragment.wrongIndexes.contains(position)) {
      // 显示错误标识
      viewCorrectFlag.setBackgroundResource(R.color.red_1);
      // 用户答案文本标注成红色
      txtAnswer.setTextColor(fragment.getResources().getColor(R.color.red_1));
      //设置文字前的icon
      DrawableUtils.setDrawables(txtAnswer, R.drawable.ic_wrong, 0, 0, 0);
    } else {
      // 显示正确标识
      viewCorrectFlag.setBackgroundResource(R.color.green_2);
      // 用户答案文本标注成绿色
      txtAnswer.setTextColor(fragment.getResources().getColor(R.color.green_2));
      //设置文字前的icon
      DrawableUtils.setDrawables(txtAnswer, R.drawable.ic_right, 0, 0, 0);
    }

    // A new listener per bind captures this row's word, so recycled views play what they currently
    // show.
    btnPronounce.setOnClickListener(new ResultPronounceClickListener(this, word));
    return convertView;
  }
}
