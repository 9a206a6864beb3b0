/*
 * Deletes every row of the mistake_vocab table in the "mistake" database when the toggle turns on.
 * It also deletes that table's sqlite_sequence row, which holds SQLite's AUTOINCREMENT counter.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.view.ToggleListener;

class ClearMistakeVocabListener implements ToggleListener {
    final SettingsFragment fragment;

    ClearMistakeVocabListener(SettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onStateChanged(boolean state) {
        // Only the on state acts, and the database is opened and closed within this one call.
        if (state) {
            VocabDatabase db = new VocabDatabase(fragment.getActivity(), "mistake");
            db.open();
            db.execSql("DELETE FROM mistake_vocab;DELETE FROM sqlite_sequence WHERE name=\'mistake_vocab\'");
            db.close();
        }
    }
}
