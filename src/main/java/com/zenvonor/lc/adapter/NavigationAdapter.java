/*
 * Shows an array of titles as a list: getView fills one row layout per title, hides its detail
 * text, sets the title, and gives a green background only to the row whose position equals
 * selectedPosition. setSelectedPosition stores a new position and calls notifyDataSetChanged so
 * the list redraws with the new mark; the start value -1 matches no row, so nothing is marked
 * until it is called.
 */
package com.zenvonor.lc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.ViewCache;

/**
 * One row per title; the selected row, if any, is marked.
 */
public class NavigationAdapter extends BaseAdapter {

    private Context context;
    private String[] titles;
    private int selectedPosition = -1;

    public NavigationAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old background and texts, so every property that varies is set
        // again below rather than only when the row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.customize_simple_nav_item_view, parent, false);
        }
        TextView titleView = (TextView) ViewCache.getCachedView(convertView, R.id.title_text_view);
        ViewCache.getCachedView(convertView, R.id.detail_text_view).setVisibility(View.GONE);
        titleView.setText(titles[position]);
        convertView.setBackgroundResource(position == selectedPosition
                ? R.color.green_1 : android.R.color.transparent);
        return convertView;
    }
}
