/*
 * Runs a pinyin pronunciation test in which a syllable is played and the user types what was
 * heard; grading is done by the Next listener. onCreateView picks the questions: either every
 * syllable saved as a test_type 1 mistake in the "mistake" database, or a random set drawn from
 * the combined final and initial syllable tables and sized by the pref_pinyin_test_qty preference.
 * It then wires the input box and buttons, clears the input, sets up the ad and records the start
 * time.
 */
package com.zenvonor.lc.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.pinyin.PinyinTable;
import com.zenvonor.lc.pinyin.SyllableOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PinyinPronounceTestFragment extends BaseFragment {

	/**
	 * The focus, text and Next listeners share this box and read or clear it.
	 */
	EditText input;
	/**
	 * Holds the questions in order; the Next and Play listeners index it with currentIndex.
	 */
	PinyinSyllable[] pinyinList;

	/**
	 * Refreshes the shown counts and empties the answer box. It is called at the start and after
	 * each answer except the last.
	 */
	final void clearInput() {
		updateCounts();
		input.setText("");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_pinyin_pronounce_test,
				container, false);
		setHasOptionsMenu(true);
		initViews();
		currentIndex = 0;
		String testMode = getArguments().getString("test type");
		userAnswers = new ArrayList();
		if ("mistake".equals(testMode)) {
			VocabDatabase db = new VocabDatabase(getActivity(), "mistake");
			db.open();
			Cursor c = db.query("mistake_pinyin", new String[] { "pinyin" },
					"test_type=1", null, null, null, null, null);
			ArrayList list = new ArrayList();
			// Stored syllables are taken from the same maps as a new test's, with the sounds to play.
			HashMap pinyinMap = PinyinTable.finalMap();
			// Initials are added after finals, so an initial entry replaces a final with the same
			// key.
			pinyinMap.putAll(PinyinTable.initialMap());
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					// A stored syllable found in neither table is added as null.
					list.add(pinyinMap.get(c.getString(0)));
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			pinyinList = (PinyinSyllable[]) list.toArray(new PinyinSyllable[list
					.size()]);
			// With no saved mistakes, total is 0 and the list is empty.
			total = list.size();
		} else {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			// The preference is a string; when it is unset, the first entry of the test-size array
			// is used and parsed, so "20" gives 20.
			total = Integer
					.valueOf(preferences
							.getString(
									"pref_pinyin_test_qty",
									getResources().getStringArray(
											R.array.pref_general_pinyin_test_size_text)[0]));
			HashMap pinyinMap = PinyinTable.finalMap();
			pinyinMap.putAll(PinyinTable.initialMap());
			// Positions 0 to total-1 of selectedIndices are read, and each is used as an index
			// into the key array below.
			int[] selectedIndices = SyllableOptions.randomIndices(
					pinyinMap.size(), total);
			// Keys are copied from the same map they are looked up in, so each chosen index maps
			// back to a syllable.
			Set pinyinKeySet = pinyinMap.keySet();
			String[] pinyinKeys = (String[]) pinyinKeySet
					.toArray(new String[pinyinKeySet.size()]);
			pinyinList = new PinyinSyllable[total];
			for (int i = 0; i < total; i++) {
				int index = selectedIndices[i];
				pinyinList[i] = (PinyinSyllable) pinyinMap.get(pinyinKeys[index]);
			}
		}
		updateCounts();

		ImageButton playBtn = rootView
				.findViewById(R.id.play_btn);
		input = rootView.findViewById(R.id.pronounce_edit_text);
		Button nextBtn = rootView.findViewById(R.id.next);

		input.setOnFocusChangeListener(new ClearOnFocusListener(this));
		input.addTextChangedListener(new PronounceTextWatcher(this));
		playBtn.setOnClickListener(new PlayPronounceClickListener(this));
		nextBtn.setOnClickListener(new NextPronounceClickListener(this));
		// This runs after the listeners are set, so the test starts with an empty answer box and
		// the counts shown.
		clearInput();
		initAd(rootView, getActivity());
		markStartTime();
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Shows the info menu item on this page.
		menu.findItem(R.id.action_info).setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);
	}
}
