/*
 * Binds each WordRecord in the result list to a row showing the word's text fields, a pronounce
 * button and the user's answer. The answer is marked red with a wrong icon when the row's position
 * is in the fragment's wrongIndexes, and green with a right icon otherwise. userAnswers and
 * wrongIndexes are read from the owning fragment, so both must be set before the list draws.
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
import com.zenvonor.lc.model.WordRecord;
import com.zenvonor.lc.pinyin.DrawableUtils;

import java.util.ArrayList;

public class VocabResultAdapter extends BaseAdapter {

	private ArrayList results;
	private Context context;
	
	final VocabTestResultFragment fragment; 

	public VocabResultAdapter(VocabTestResultFragment fragment, Context context, ArrayList results) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.results = results;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// results must hold WordRecord objects; any other type fails this cast.
		WordRecord word = (WordRecord) results.get(position);

		// Only new rows are inflated; recycled rows are refilled below.
		if (convertView == null) {

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.customize_vocab_result_list_view, parent, false);
		}

		TextView pinyinTv = (TextView) ViewCache.getCachedView(convertView,
				R.id.pinyin_text_view);

		TextView meaningTv = (TextView) ViewCache.getCachedView(convertView,
				R.id.meaning_text_view);

		TextView hanziTv = (TextView) ViewCache
				.getCachedView(convertView, R.id.hanzi_text_view);

		ImageButton pronounceBtn = (ImageButton) ViewCache
				.getCachedView(convertView, R.id.pronounce_btn);
		
		TextView userAnswerTv = (TextView) ViewCache.getCachedView(convertView, R.id.user_answer_text_view);
		View correctFlag = ViewCache.getCachedView(convertView, R.id.correct_flag);

		pinyinTv.setText(word.getWord());
		meaningTv.setText(word.getMeaning());
		hanziTv.setText(word.getPinyin());
		// A new listener is set on each bind, since a recycled row may now show a different word.
		pronounceBtn.setOnClickListener(new VocabResultPronounceListener(this, word));
		
		// userAnswers must have an entry at every result position.
		userAnswerTv.setText(fragment.userAnswers.get(position));
		// position is boxed to an Integer, so contains matches stored indexes by value, e.g. 2
		// matches 2.
		if (fragment.wrongIndexes.contains(position)) {
			correctFlag.setBackgroundResource(R.color.red_1);
			userAnswerTv.setTextColor(fragment.getResources().getColor(R.color.red_1));
			DrawableUtils.setDrawables(userAnswerTv, R.drawable.ic_wrong, 0, 0, 0);
		} else {
			correctFlag.setBackgroundResource(R.color.green_2);
			userAnswerTv.setTextColor(fragment.getResources().getColor(R.color.green_2));
			DrawableUtils.setDrawables(userAnswerTv, R.drawable.ic_right, 0, 0, 0);
		}

		return convertView;
	}
}
