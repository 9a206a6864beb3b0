/*
 * Star-button handler for one favourites-list row, switching that row between favourite and not.
 * It updates the adapter's starred list, swaps the star image, and deletes or inserts the
 * favorite_vocab row. The SQL is assembled as literal text with quotes doubled. It then tells the
 * fragment's change listener, if one is set, so other views can refresh.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.ImageButton;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.WordRecord;

class FavoriteToggleListener implements View.OnClickListener {
    final WordRecord vocab;
    final int position;
    final FavoriteVocabAdapter adapter;

    FavoriteToggleListener(FavoriteVocabAdapter adapter, int position, WordRecord vocab) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.vocab = vocab;
    }

    // doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escape(String value) {
        // For example, "it's" becomes "it''s". A null input stays null, and StringBuilder.append
        // then writes the four letters null inside the quotes.
        return value == null ? null : value.replace("\'", "\'\'");
    }

    // user presses the star button
    public void onClick(View v) {

        ImageButton starButton = (ImageButton) v;

        // The adapter's starred entry at this position is the source of truth for the current
        // state. The adapter fills it before it attaches this listener.
        boolean wasStarred = (Boolean) adapter.starred.get(position);
        if (wasStarred) {
            // change from a filled to an unfilled star
            starButton.setImageResource(R.drawable.ic_star_hollow);
            adapter.starred.set(position, Boolean.FALSE);
            // delete the entry from the database
            VocabDatabase db = new VocabDatabase(adapter.fragment.getActivity(), "favorite");
            db.open();
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM ").append("favorite_vocab").append(" WHERE ");
            sql.append("hanzi").append(" =");
            // The record's pinyin field holds the hanzi column, so it matches the hanzi key. Every
            // favourite row with that hanzi is removed, whatever its type.
            sql.append("\'").append(escape(((WordRecord) adapter.items.get(position)).getPinyin())).append("\';");
            db.execSql(sql.toString());
            db.close();
        } else {
            // change from an unfilled to a filled star
            starButton.setImageResource(R.drawable.ic_star_solid);
            adapter.starred.set(position, Boolean.TRUE);
            // save the entry into the database
            String type = adapter.fragment.vocabType;
            // On the favourites screen vocabType is never set. In that case the type comes from
            // the record's example field, which loadFavoriteVocab filled from the stored type
            // column.
            if (type == null) {
                if (vocab.getExample() != null) {
                    type = vocab.getExample();
                }
            }
            VocabDatabase db = new VocabDatabase(adapter.fragment.getActivity(), "favorite");
            db.open();

            StringBuilder sql = new StringBuilder();
            sql.append("INSERT OR IGNORE INTO ").append("favorite_vocab").append(" (");
            sql.append("type").append(",");
            sql.append("vocab_id").append(",");
            sql.append("hanzi").append(",");
            sql.append("pinyin").append(",");
            sql.append("meaning").append(") VALUES (");
            sql.append("\'").append(escape(type)).append("\',");
            // The frequency field carries the word's source row id into vocab_id. It is appended
            // as a bare number, so it needs no quoting.
            sql.append(((WordRecord) adapter.items.get(position)).getFrequency()).append(",");
            // The record's pinyin field goes into the hanzi column and its word field into the
            // pinyin column. This matches how the loaders read them back.
            sql.append("\'").append(escape(((WordRecord) adapter.items.get(position)).getPinyin())).append("\',");
            sql.append("\'").append(escape(((WordRecord) adapter.items.get(position)).getWord())).append("\',");
            sql.append("\'").append(escape(((WordRecord) adapter.items.get(position)).getMeaning())).append("\');");
            db.execSql(sql.toString());
            db.close();
        }// end if wasStarred
        // This runs after both branches, so a listener set on the fragment hears both additions
        // and removals.
        if (adapter.fragment.favoriteChangeListener != null)
            adapter.fragment.favoriteChangeListener.onFavoriteChanged();
    }
}
