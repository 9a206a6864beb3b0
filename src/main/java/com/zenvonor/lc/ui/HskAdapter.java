/*
 * Supplies a fixed number of HSK level rows. Each row is titled from its 0-based position and has
 * a detail made of the common_qty string followed by that level's Constants.HSK_COUNTS entry.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.common.Constants;

class HskAdapter extends BaseAdapter {
    private Context context;
    private int count;
    final HskLevelListFragment fragment;

    public HskAdapter(HskLevelListFragment fragment, Context context, int count) {
        this.fragment = fragment;
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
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
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.customize_simple_nav_item_view, parent, false);
        }

        TextView titleView = convertView.findViewById(R.id.title_text_view);
        TextView detailView = convertView.findViewById(R.id.detail_text_view);

        // position + 1 turns the 0-based row into the level number, so row 0 shows "HSK 1" and row
        // 5 shows "HSK 6".
        titleView.setText("HSK " + String.valueOf(position + 1));
        // HSK_COUNTS is indexed by the same position, so it needs at least count entries.
        detailView.setText("(" + fragment.getString(R.string.common_qty)
                + Constants.HSK_COUNTS[position] + ")");

        return convertView;
    }
}
