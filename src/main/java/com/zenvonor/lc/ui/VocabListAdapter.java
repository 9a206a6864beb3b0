/*
 * Draws the rows of HskListFragment. Row 0 is always a random-test row showing the preferred
 * random test size. Each later row is either an HSK page with its word range or a vocabulary
 * category name, depending on the fragment's table. itemCount is the page or category count, and
 * the adapter reports one more row for the random entry. Rows are told apart only by position,
 * since getItem and getItemId carry no data.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.common.Constants;

class VocabListAdapter extends BaseAdapter {

    final HskListFragment fragment;
    private Context context;
    private int itemCount;

    public VocabListAdapter(HskListFragment fragment, Context context, int itemCount) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.itemCount = itemCount;
    }

    private View bindHskItem(int position, View view) {
        TextView title = view.findViewById(R.id.title_text_view);
        TextView detail = view.findViewById(R.id.detail_text_view);
        detail.setVisibility(View.VISIBLE);
        // level comes from the fragment and must already be set by populateHskList.
        title.setText("HSK  " + fragment.level);

        // position here is the page index, already shifted down by one. With 50 a page and 120
        // words over 3 pages, page 0 reads 1 ~ 50 and the last page 2 reads 101 ~ 120, its end
        // capped at the level's word count. The part before the first string is integer
        // arithmetic, so 100 + 1 gives 101.
        if (position == itemCount - 1) {
            detail.setText(fragment.pageSize * position + 1 + " ~ " + Constants.HSK_COUNTS[fragment.level - 1]);
        } else {
            detail.setText(fragment.pageSize * position + 1 + " ~ " + (position + 1) * fragment.pageSize);
        }
        return view;
    }

    private View bindRandomItem(String title, View view) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // The preference is read on every bind, so a changed random test size shows the next time
        // the row is drawn.
        String testQtyStr = sharedPrefs.getString("pref_random_vocab_test_qty", fragment.getResources().getStringArray
                (R.array.pref_general_random_vocab_test_qty_text)[0]);
        int testQty = Integer.valueOf(testQtyStr);

        TextView titleView = view.findViewById(R.id.title_text_view);
        TextView detail = view.findViewById(R.id.detail_text_view);
        detail.setVisibility(View.VISIBLE);
        titleView.setText(title);
        detail.setText(String.valueOf(testQty));
        return view;
    }

    private View bindCategoryItem(int position, View view) {
        TextView title = view.findViewById(R.id.title_text_view);
        TextView detail = view.findViewById(R.id.detail_text_view);
        // Category rows hide the detail line; the other binders make it visible again because rows
        // are recycled between kinds.
        detail.setVisibility(View.GONE);

        title.setText(fragment.getResources().getStringArray(R.array.vocabulary_category)[position]);
        return view;
    }

    @Override
    public int getCount() {
        return (itemCount + 1);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.customize_simple_nav_item_view, parent, false);
        }
        if ("hsk".equals(fragment.tableName)) {
            if (position == 0) {
                return bindRandomItem(fragment.getString(R.string.activity_vocab_random_test), convertView);
            } else {
                return bindHskItem(position - 1, convertView);
            }
        } else {
            if (position == 0) {
                return bindRandomItem(fragment.getString(R.string.activity_vocab_random_test), convertView);
            } else {
                return bindCategoryItem(position - 1, convertView);
            }
        }
    }
}
