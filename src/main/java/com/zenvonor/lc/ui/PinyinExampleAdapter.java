/*
 * Fills the example list of a syllable detail page. Each item is a String[] from the example
 * asset: index 0 is the written word, index 1 its space-separated syllables, and index 2 a meaning
 * used outside Chinese locales. Each row shows the syllables in display form and gets a play
 * button that sounds that row's syllables.
 */
package com.zenvonor.lc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.LocaleUtil;
import com.zenvonor.lc.core.PinyinConverter;
import com.zenvonor.lc.core.ViewCache;
import com.zenvonor.lc.model.PinyinSyllable;

import java.util.ArrayList;

class PinyinExampleAdapter extends BaseAdapter {

	final PinyinDetailFragment fragment;
	ArrayList examples;

	public PinyinExampleAdapter(PinyinDetailFragment fragment,
			ArrayList examples) {
		this.fragment = fragment;
		this.examples = examples;
	}

	@Override
	public int getCount() {
		return examples.size();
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
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			// create row view using LayoutInflater and inflate the xml file
			convertView = inflater.inflate(
					R.layout.customize_pinyin_table_example_list_item, parent,
					false);
		}
		// Each item needs at least two fields, and three when the locale is not Chinese.
		String[] example = (String[]) examples.get(position);

		TextView pinyinTextView = (TextView) ViewCache.getCachedView(
				convertView, R.id.example_pinyin);
		TextView hanziTextView = (TextView) ViewCache.getCachedView(
				convertView, R.id.example_hanzi);
		TextView meaningTextView = (TextView) ViewCache.getCachedView(
				convertView, R.id.example_meaning);
		ImageButton playButton = (ImageButton) ViewCache.getCachedView(
				convertView, R.id.play_button);

		// Two syllables give their two display forms, each followed by a space, so the shown text
		// ends with a space.
		String[] pinyinStrArray = example[1].split(" ");
		PinyinSyllable[] pinyinArray = new PinyinSyllable[pinyinStrArray.length];
		StringBuilder pinyinStringBuilder = new StringBuilder();
		for (int i = 0; i < pinyinStrArray.length; i++) {
			pinyinArray[i] = new PinyinSyllable(pinyinStrArray[i]);
			pinyinStringBuilder.append(pinyinArray[i].toDisplayText()).append(
					" ");
		}

		pinyinTextView.setText(pinyinStringBuilder.toString());
		hanziTextView.setText(example[0]);
		// The meaning column shows the word itself for simplified Chinese, the converted word for
		// other Chinese locales, and the third field otherwise.
		if (LocaleUtil.isSimplifiedChinese()) {
			meaningTextView.setText(example[0]);
		} else if (LocaleUtil.isChinese()) {
			meaningTextView.setText(PinyinConverter.convert(example[0]));
		} else {
			meaningTextView.setText(example[2]);
		}
		// Rows are reused, so the listener is replaced on each bind to carry this row's syllables.
		playButton.setOnClickListener(new PlayExamplesClickListener(this,
				pinyinArray));
		return convertView;
	}
}
