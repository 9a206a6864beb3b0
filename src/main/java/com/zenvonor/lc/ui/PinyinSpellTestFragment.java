/*
 * Runs a four-choice pinyin spelling quiz. onCreateView loads the syllables, wires the four answer
 * buttons and the play button, and shows the first question. The syllables come either from the
 * stored spell mistakes or from a random set whose size is a preference. nextQuestion picks a
 * random correct slot, fills the buttons and re-enables them. SpellAnswerClickListener scores each
 * tap and calls nextQuestion again, while PronounceClickListener plays the current syllable. Both
 * listeners read and write this fragment's index, counters and answer lists.
 */
package com.zenvonor.lc.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.pinyin.SyllableOptions;

import java.util.ArrayList;

/**
 * 
 * 
 * 拼音听写
 */
public class PinyinSpellTestFragment extends BaseFragment {

	// 测试题目的拼音音节
	PinyinSyllable[] pinyinWords;

	
	/**
	 * The four answer choices; nextQuestion rewrites their text for every question.
	 */
	private Button answerButtonA;
	private Button answerButtonB;
	private Button answerButtonC;
	private Button answerButtonD;


	// 正确答案的序号，0~3
	int correctAnswer;

	
	/**
	 * Requires currentIndex < pinyinWords.length; onCreateView calls this at once, so the loaded
	 * syllable array must not be empty.
	 */
	final void nextQuestion() {
		PinyinSyllable pinyinSyllable = pinyinWords[currentIndex];

		// 从0到3随机一个正确答案的序号
		correctAnswer = (int) (Math.random() * 12 % 4);

		// correctAnswer comes from Math.random()*12%4, which is always 0 to 3: a draw of 0.5 gives
		// 6.0 % 4 = 2, so button C is right. The answer listener scores a button as right only
		// when its tag equals correctAnswer, so slot correctAnswer of this array has to hold the
		// right syllable.
		PinyinSyllable[] syllables = SyllableOptions.distractorSyllables(correctAnswer, pinyinSyllable);

		Log.d("resetQuiz", "mCorrectAnswer = " + correctAnswer);

		answerButtonA.setText(syllables[0].toDisplayText());
		answerButtonB.setText(syllables[1].toDisplayText());
		answerButtonC.setText(syllables[2].toDisplayText());
		answerButtonD.setText(syllables[3].toDisplayText());

		updateCounts();

		// Re-enabling comes last because the answer listener disables all four buttons on each
		// tap; this stops a second tap from scoring the same question twice.
		setAnswersClickable(true);
	}

	void setAnswersClickable(Boolean clickable) {
		answerButtonA.setClickable(clickable);
		answerButtonB.setClickable(clickable);
		answerButtonC.setClickable(clickable);
		answerButtonD.setClickable(clickable);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_pinyin_spell_test,
				container, false);

		// Needed so onCreateOptionsMenu runs and can reveal the info item.
		setHasOptionsMenu(true);
		
		initViews();
		// 初始化
		currentIndex = 0;

		// 初始化答案列表
		userAnswers = new ArrayList<String>();
		
		
		// getArguments must not be null. A "test type" of "mistake" reads the stored spell
		// mistakes; any other value, including a missing key, reads pref_pinyin_test_qty. That
		// preference is stored as a string, falls back to the first entry of the size array, and
		// is parsed with Integer.valueOf.
		if ("mistake".equals(this.getArguments().getString("test type"))) {
			VocabDatabase db = new VocabDatabase(getActivity(), "mistake");
			db.open();

			// test_type=2 marks spell-test mistakes, the same value SpellAnswerClickListener
			// inserts and deletes.
			Cursor cursor = db.query("mistake_pinyin", new String[] { "pinyin" },
					"test_type=2", null, null, null, null, null);

			ArrayList<PinyinSyllable> items = new ArrayList<PinyinSyllable>();
			// The count check keeps an empty cursor from reading a nonexistent first row; the
			// do/while then visits each row once.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					PinyinSyllable syllable = new PinyinSyllable(cursor
							.getString(0));

					items.add(syllable);
				} while (cursor.moveToNext());
			}

			cursor.close();
			db.close();

			// In this branch total equals the number of stored mistakes, which can be zero.
			pinyinWords = items.toArray(new PinyinSyllable[items.size()]);
			//设置题目总数
			total = pinyinWords.length;
		} else {
			// 获取首选项
			SharedPreferences defaultPrefs = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			// 设置题目总数
			total = Integer.valueOf(defaultPrefs.getString("pref_pinyin_test_qty", getResources()
					.getStringArray(R.array.pref_general_pinyin_test_size_text)[0]));
			// 随机选取题目数量
			pinyinWords = SyllableOptions.randomSyllables(total,getActivity());
		}


		// 初始化错误题目的序号列表
		wrongIndexes = new ArrayList<Integer>();

		
		answerButtonA = rootView.findViewById(R.id.answer_a_btn);
		answerButtonB = rootView.findViewById(R.id.answer_b_btn);
		answerButtonC = rootView.findViewById(R.id.answer_c_btn);
		answerButtonD = rootView.findViewById(R.id.answer_d_btn);
		// The tags "0" to "3" are the slot numbers SpellAnswerClickListener parses and compares
		// with correctAnswer.
		answerButtonA.setTag(String.valueOf(0));
		answerButtonB.setTag(String.valueOf(1));
		answerButtonC.setTag(String.valueOf(2));
		answerButtonD.setTag(String.valueOf(3));
		//播放音频的按钮
		ImageButton playButton = rootView.findViewById(R.id.play_btn);

		// One listener instance serves all four buttons and tells them apart by tag.
		SpellAnswerClickListener spellAnswerListener = new SpellAnswerClickListener(this);

		answerButtonA.setOnClickListener(spellAnswerListener);
		answerButtonB.setOnClickListener(spellAnswerListener);
		answerButtonC.setOnClickListener(spellAnswerListener);
		answerButtonD.setOnClickListener(spellAnswerListener);

		playButton.setOnClickListener(new PronounceClickListener(this));

		// This must run after the buttons are found and pinyinWords and wrongIndexes are set,
		// since nextQuestion and the listeners use them.
		nextQuestion();
		
		initAd(rootView, getActivity());
		markStartTime();
		// 返回VIEW实例
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// findItem returns null when the host menu has no action_info item, so that item must
		// already be inflated.
		MenuItem infoItem = menu.findItem(R.id.action_info);
		infoItem.setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);
	}

}
