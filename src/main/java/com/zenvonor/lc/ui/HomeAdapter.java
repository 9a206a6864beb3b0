/*
 * Lists the title and detail pairs for one home category. The category index picks a key from
 * HomeListFragment.categoryKeys. That key names two string arrays, <key>_title_array and
 * <key>_detail_array, which are loaded once in the constructor. getView writes the title and the
 * detail at the same position into a recycled or newly inflated row.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonor.lc.R;

public class HomeAdapter extends BaseAdapter {
    private Context context;
    private String[] titles;
    private String[] details;
    final HomeListFragment fragment;

    public HomeAdapter(HomeListFragment fragment, Context context, int categoryIndex) {
        this.fragment = fragment;
        this.context = context;

        String titleArrayName = HomeListFragment.categoryKeys[categoryIndex] + "_title_array";
        String detailArrayName = HomeListFragment.categoryKeys[categoryIndex] + "_detail_array";

        // Both arrays are found by name. A missing array gives id 0, and getStringArray then
        // throws, so each key needs both arrays. The empty key at index 3 produces names that
        // begin with an underscore, such as "_title_array".
        int titleArrayId = fragment.getResources().getIdentifier(
                titleArrayName, "array", context.getPackageName());
        int detailArrayId = fragment.getResources().getIdentifier(
                detailArrayName, "array", context.getPackageName());

        titles = fragment.getResources().getStringArray(titleArrayId);
        details = fragment.getResources().getStringArray(detailArrayId);
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so details must be at least as long or getView goes
        // out of bounds.
        return titles.length;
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
                    R.layout.customize_home_list_item_view, parent, false);
        }

        TextView titleView = convertView.findViewById(R.id.title_text_view);
        TextView detailView = convertView.findViewById(R.id.detail);

        titleView.setText(titles[position]);
        detailView.setText(details[position]);

        return convertView;
    }
}
