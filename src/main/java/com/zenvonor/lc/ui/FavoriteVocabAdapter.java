/*
 * List adapter for vocabulary rows with a speaker button and a favourite star. VocabQueryFragment
 * hands it the list and its set of saved favourites. Each getView fills the text views and
 * attaches new pronounce and star listeners for that row. It also records the row's starred state
 * in a list indexed by position. FavoriteToggleListener then reads and flips that state, so the
 * star's appearance survives view recycling.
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

import java.util.ArrayList;

public class FavoriteVocabAdapter extends BaseAdapter {
    // reference to the android context
    private Context context;
    ArrayList items;
    /**
     * Holds Boolean star states indexed like items. It only grows, and a state is set from
     * favoriteVocabList the first time its row is shown.
     */
    ArrayList starred;
    final VocabQueryFragment fragment;

    public FavoriteVocabAdapter(VocabQueryFragment fragment, Context mainContext, ArrayList vocabList) {
        super();
        this.fragment = fragment;
        this.context = mainContext;
        this.items = vocabList;
        starred = new ArrayList();

    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Both getItemId and getItem return fixed values, so rows are reached by position through
     * items, not through these methods.
     */
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public View getView(int position, View contentView, ViewGroup parent) {
        WordRecord item = (WordRecord) this.items.get(position);

        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.customize_vocab_star_list_view, parent, false); // this is the root view
        }

        TextView tvPinyin = (TextView) ViewCache.getCachedView(contentView, R.id.pinyin_text_view);
        TextView tvMeaning = (TextView) ViewCache.getCachedView(contentView, R.id.meaning_text_view);
        TextView tvHanzi = (TextView) ViewCache.getCachedView(contentView, R.id.hanzi_text_view);
        ImageButton pronounceButton = (ImageButton) ViewCache.getCachedView(contentView, R.id.pronounce_btn);
        ImageButton favoriteButton = (ImageButton) ViewCache.getCachedView(contentView, R.id.favorite_btn);
        TextView tvType = (TextView) ViewCache.getCachedView(contentView, R.id.type_text);

        // The record's word field holds pinyin and its pinyin field holds hanzi, so each goes into
        // the view of the opposite name.
        tvPinyin.setText(item.getWord());
        tvMeaning.setText(item.getMeaning());
        tvHanzi.setText(item.getPinyin());

        tvType.setVisibility(View.GONE);
        if (item.getExample() != null) {
            // The type label is shown only on the favourites screen, type 2. There the example
            // field holds the stored type, and "category_vocab" is replaced by the localized
            // category title.
            if (fragment.type == 2) {
                tvType.setVisibility(View.VISIBLE);
                if (item.getExample().equals("category_vocab"))
                    tvType.setText(R.string.title_activity_category);
                else
                    tvType.setText(item.getExample());
            }

        }

        pronounceButton.setOnClickListener(new FavoritePronounceListener(this, item));

        // Star states are added in row order up to this position, so rows may appear in any
        // order.
        while (starred.size() <= position) {
            // contains relies on WordRecord's equals. Example: if position 3 is drawn first while
            // starred is empty, the loop adds states for rows 0, 1, 2 and 3 in that order.
            starred.add(fragment.favoriteVocabList.contains(this.items.get(starred.size())));
        }

        favoriteButton.setOnClickListener(new FavoriteToggleListener(this, position, item));

        if ((Boolean) starred.get(position)) {
            favoriteButton.setImageResource(R.drawable.ic_star_solid);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_star_hollow);
        }

        return contentView;
    }

}
