/*
 * Deletes every row of the mistake_pinyin table in the "mistake" database when the toggle turns
 * on. It also deletes that table's row in sqlite_sequence, where SQLite keeps the AUTOINCREMENT
 * counter.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.view.ToggleListener;

class ClearMistakePinyinListener implements ToggleListener {
    final SettingsFragment fragment;

    ClearMistakePinyinListener(SettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onStateChanged(boolean state) {
        // Turning the toggle off does nothing, so deleted rows are never restored here.
        if (state) {
            VocabDatabase db = new VocabDatabase(fragment.getActivity(), "mistake");
            db.open();
            db.execSql("DELETE FROM mistake_pinyin;DELETE FROM sqlite_sequence WHERE name=\'mistake_pinyin\'");
            db.close();
        }
    }
}
