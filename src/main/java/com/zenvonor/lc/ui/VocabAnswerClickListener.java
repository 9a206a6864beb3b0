/*
 * Grades a tapped vocabulary choice and keeps the mistake_vocab table in step with the result. A
 * right answer deletes the word's row; a wrong one inserts the word with a table type and records
 * its index. The listener then advances currentIndex and either builds the next choices or logs
 * timing and passes words, wrong indexes and answers to the results listener.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.Button;

import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.WordRecord;

class VocabAnswerClickListener implements View.OnClickListener {

	final VocabTestFragment fragment;

	VocabAnswerClickListener(VocabTestFragment fragment) {
		this.fragment = fragment;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal.
	private static String escapeSql(String value) {
		// E.g. it's becomes it''s, which reads back as it's inside single quotes.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public void onClick(View v) {

		// Buttons are disabled first, so further taps are blocked while this one is handled.
		fragment.setAnswersClickable(false);

		final Button btn = (Button) v;

		// Drops the first three characters of the label; a label shorter than three characters
		// throws StringIndexOutOfBoundsException.
		final String answer = btn.getText().toString().substring(3);

		if (fragment.currentIndex < fragment.total) {
			fragment.userAnswers.add(answer);
			final WordRecord vocab = fragment.vocabItems
					.get(fragment.currentIndex);
			final VocabDatabase database;
			if (answer.equals(vocab.getPinyin())) {
				fragment.rightCount++;

				database = new VocabDatabase(fragment.getActivity(),
						"mistake");
				database.open();
				String sql = "DELETE FROM mistake_vocab WHERE hanzi='"
						+ escapeSql(fragment.vocabItems.get(fragment.currentIndex).getPinyin())
						+ "';";

				database.execSql(sql);

				database.close();

			} else {
				fragment.wrongCount++;

				database = new VocabDatabase(fragment.getActivity(),
						"mistake");
				database.open();

				String tableType;

				if (fragment.tableName != null) {
					if (fragment.tableName.startsWith("hsk")) {
						// E.g. tableName "hsk" with level 3 gives "HSK_3"; without a level
						// argument, 5 is used.
						int level = fragment.getArguments().getInt("level", 5);
						tableType = fragment.tableName.toUpperCase() + "_"
								+ level;
					} else {
						tableType = fragment.tableName;
					}
				} else {
					tableType = vocab.getExample();
				}

				StringBuilder builder = new StringBuilder();
				// OR IGNORE makes SQLite skip a row that breaks a unique constraint instead of
				// failing.
				builder.append("INSERT OR IGNORE INTO ");
				builder.append("mistake_vocab");
				builder.append(" (");
				builder.append("table_type");
				builder.append(",");
				builder.append("vocab_id");
				builder.append(",");
				builder.append("hanzi");
				builder.append(",");
				builder.append("pinyin");
				builder.append(",");
				builder.append("meaning");
				builder.append(") VALUES (");
				builder.append("'");
				builder.append(escapeSql(tableType));
				builder.append("',");
				// Appended unquoted, so it goes into the statement as a number.
				builder.append(fragment.vocabItems.get(fragment.currentIndex).getFrequency());
				builder.append(",");
				builder.append("'");
				builder.append(escapeSql(fragment.vocabItems.get(fragment.currentIndex).getPinyin()));
				builder.append("',");
				builder.append("'");
				builder.append(escapeSql(fragment.vocabItems.get(fragment.currentIndex).getWord()));
				builder.append("',");
				builder.append("'");
				builder.append(escapeSql(fragment.vocabItems.get(fragment.currentIndex).getMeaning()));
				builder.append("');");

				database.execSql(builder.toString());

				fragment.wrongIndexes.add(fragment.currentIndex);
				database.close();
			}

		}

		// The index advances even when it is already past total.
		fragment.currentIndex++;

		// E.g. with 10 words, the tap on index 9 moves the index to 10 and reports the results.
		if (fragment.currentIndex < fragment.total) {
			fragment.buildChoices();
		} else {

			fragment.logResult(fragment.getActivity(), "VocabTestFragment", "Test Timing - "
					+ String.valueOf(fragment.total), "VocabTestFragment");

			fragment.listener.onResultsReady(fragment.vocabItems, fragment.wrongIndexes, fragment.userAnswers);
		}
	}
};
