/*
 * Feeds the category list with one row per label in the given array, each showing that label as
 * its title. The last row also counts the rows of the mistake_vocab table in the "mistake"
 * database. It writes that count into the owning fragment's mistakeCount, where the click listener
 * reads it, and shows it as detail text. The count is redone each time that row is bound, so every
 * notifyDataSetChanged call refreshes it.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.ViewCache;
import com.zenvonor.lc.core.VocabDatabase;

public class CategoryAdapter extends BaseAdapter {

    /**
     * Row labels. The last entry is treated as the mistake row, so an empty array gives no rows
     * and runs no query.
     */
    private String[] items;
    private Context context;

    final CategoryListFragment fragment;

    public CategoryAdapter(CategoryListFragment fragment,
            Context context, String[] items) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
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

        // Reuses a recycled row when the list offers one; only new rows are inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.customize_simple_nav_item_view, parent, false);
        }

        TextView detailText = (TextView) ViewCache.getCachedView(convertView, R.id.detail_text_view);
        TextView titleText = (TextView) ViewCache.getCachedView(convertView, R.id.title_text_view);

        // The last row shows how many words are stored as mistakes
        if (position == items.length - 1) {
            final VocabDatabase database = new VocabDatabase(fragment.getActivity(),
                    "mistake");
            database.open();

            Cursor cursor = database.query("mistake_vocab", new String[] { "_id" }, null,
                    null, null, null, null, null);
            fragment.mistakeCount = cursor != null ? cursor.getCount() : 0;
            detailText.setText(String.valueOf(fragment.mistakeCount));
            detailText.setVisibility(View.VISIBLE);

            cursor.close();
            database.close();
        } else {
            // Hiding is needed because a recycled row may have been the last row, with its count
            // still visible.
            detailText.setVisibility(View.GONE);
        }

        titleText.setText(items[position]);

        return convertView;
    }
}
