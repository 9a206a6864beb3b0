/*
 * Shows eight fixed rows through CategoryAdapter: a category title, six HSK levels and a
 * mistake-test entry. Row taps go to CategoryListItemClickListener. Both callbacks must be set
 * through the setters before any tap, because that listener calls them directly. mistakeCount is
 * state shared between the two: the adapter writes it and the listener reads it on click.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;

public class CategoryListFragment extends Fragment {

    private View rootView;
    OnCategorySelectedListener categoryListener;
    OnMistakeTestListener mistakeTestListener;
    private CategoryAdapter adapter;
    /**
     * Count of stored mistakes, last written when the adapter binds the final row.
     */
    int mistakeCount = 0;
    String categories[];

    public CategoryListFragment() {
    }

    /**
     * Valid only after onCreateView has built the adapter; before that, adapter is null.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_common_list, container, false);
        categories = new String[] {
                getString(R.string.title_activity_category), "HSK 1", "HSK 2",
                "HSK 3", "HSK 4", "HSK 5", "HSK 6",
                getString(R.string.activity_vocab_made_mistake_answer_test) };

        ListView lv = rootView.findViewById(R.id.list_view);

        adapter = new CategoryAdapter(this, getActivity(), categories);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new CategoryListItemClickListener(this));

        return rootView;
    }

    public void setCategoryListener(OnCategorySelectedListener listener) {
        this.categoryListener = listener;
    }

    public void setMistakeTestListener(OnMistakeTestListener listener) {
        this.mistakeTestListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on resume recounts the mistake rows, which may have changed while another
        // screen was shown.
        adapter.notifyDataSetChanged();
    }
}
