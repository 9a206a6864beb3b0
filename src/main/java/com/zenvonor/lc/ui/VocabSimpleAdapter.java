/*
 * Read-only list adapter for VocabListFragment's generated vocabulary. It fills three text views
 * per row and attaches a WordPronounceListener to the row's speaker button. The row's word field
 * is shown as pinyin and its pinyin field as hanzi, matching how the fragment builds the records.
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

public class VocabSimpleAdapter extends BaseAdapter {
    // reference to the android context
    private Context context;
    private ArrayList items;
    final VocabListFragment fragment;

    public VocabSimpleAdapter(VocabListFragment fragment, Context mainContext, ArrayList vocabList) {
        super();
        this.fragment = fragment;
        this.context = mainContext;
        this.items = vocabList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        WordRecord item = (WordRecord) this.items.get(position);

        if (contentView == null) {
            //if view is null, then we have not initialized the view
            LayoutInflater inflater = LayoutInflater.from(context);
            // The row is inflated with no parent, so layout parameters from the root element are
            // not applied against the ListView.
            contentView = inflater.inflate(R.layout.customize_vocab_list_view, null); //this is the rootView
        }
        TextView tvPinyin = (TextView) ViewCache.getCachedView(contentView, R.id.pinyin_text_view);
        TextView tvMeaning = (TextView) ViewCache.getCachedView(contentView, R.id.meaning_text_view);
        TextView tvHanzi = (TextView) ViewCache.getCachedView(contentView, R.id.hanzi_text_view);

        tvPinyin.setText(item.getWord());
        tvMeaning.setText(item.getMeaning());
        tvHanzi.setText(item.getPinyin());

        // Unlike the text views, this button is looked up with findViewById on each call rather
        // than through ViewCache. The new listener replaces the one left on a recycled row.
        ImageButton pronounceButton = contentView.findViewById(R.id.pronounce_btn);
        pronounceButton.setOnClickListener(new WordPronounceListener(this, item));

        return contentView;
    }

}
