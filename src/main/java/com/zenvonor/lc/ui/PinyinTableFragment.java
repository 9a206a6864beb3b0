/*
 * Hosts the pinyin table as a ListView whose rows come from PinyinTableAdapter. Cell clicks reach
 * the attached activity through the listener field, which PinyinCellClickListener reads. A host
 * calls refreshList to rebind all rows, or highlightPinyinCells to repaint two cells in visible
 * rows without a rebind. Both rely on fields set in onCreateView, so the view must exist first.
 * onAttach takes the listener from the activity and onDetach clears it.
 */
package com.zenvonor.lc.ui;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonor.lc.R;

/**
 * 拼音表，循环显示所有拼音
 */
public class PinyinTableFragment extends Fragment {
    private ListView listView;
    private PinyinTableAdapter adapter;

    // 接口引用
    PinyinTableListener listener;

    /**
     * Puts pinyinType into the argument bundle under "pinyinType"; Android keeps that bundle when
     * it recreates the fragment.
     */
    public static PinyinTableFragment newInstance(String pinyinType) {
        PinyinTableFragment fragment = new PinyinTableFragment();
        Bundle args = new Bundle();
        args.putString("pinyinType", pinyinType);
        fragment.setArguments(args);
        return fragment;
    }

    // 刷新列表
    public void refreshList() {
        // The adapter exists only after onCreateView has run.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_pinyin_table,
                container, false);

        // Lets onCreateOptionsMenu run so it can reveal the pinyin items.
        setHasOptionsMenu(true);

        // Get reference to the ListView
        listView = fragmentView.findViewById(R.id.list_view);

        // create the adapter
        adapter = new PinyinTableAdapter(this);

        // attach the adapter to the ListView
        listView.setAdapter(adapter);
        return fragmentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 为回调接口赋值
        try {
            // The activity must implement PinyinTableListener; otherwise a ClassCastException
            // naming the activity is thrown. setListener can replace the listener later.
            listener = (PinyinTableListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Each Point is (row, column): x is the list position and y picks the cell tagged "p_"+y.
     * oldPosition gets yellow_4 text on yellow_1, and newPosition gets apple_white on green_1.
     */
    public void highlightPinyinCells(Point oldPosition, Point newPosition) {
        // Skips the repaint when the fragment is not attached to an activity.
        if (this.isAdded()) {
            int firstVisibleItemPosition = listView.getFirstVisiblePosition();
            int lastVisibleItemPosition = listView.getLastVisiblePosition();

            if (oldPosition != null) {
                // Only on-screen rows have child views. A row outside the visible range takes its
                // colors from the selected point the next time getView binds it.
                if (oldPosition.x >= firstVisibleItemPosition
                        && oldPosition.x <= lastVisibleItemPosition) {
                    // getChildAt indexes visible children only, so the list position is offset:
                    // with firstVisible 10, row 12 is child 2.
                    View oldItemView = listView.getChildAt(oldPosition.x
                            - firstVisibleItemPosition);
                    if (oldItemView != null) {
                        TextView oldPinyinCell = oldItemView
                                .findViewWithTag("p_" + oldPosition.y);
                        oldPinyinCell.setTextColor(getResources().getColor(
                                R.color.yellow_4));
                        oldPinyinCell
                                .setBackgroundResource(R.color.yellow_1);
                    }
                }
            }

            if (newPosition != null) {
                if (newPosition.x >= firstVisibleItemPosition
                        && newPosition.x <= lastVisibleItemPosition) {
                    View newItemView = listView.getChildAt(newPosition.x
                            - firstVisibleItemPosition);
                    if (newItemView != null) {
                        TextView newPinyinCell = newItemView
                                .findViewWithTag("p_" + newPosition.y);
                        newPinyinCell.setTextColor(getResources().getColor(
                                R.color.apple_white));
                        newPinyinCell
                                .setBackgroundResource(R.color.green_1);
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both items must already exist in the menu, because findItem returns null for missing
        // ids.
        MenuItem pinyinDetailItem = menu.findItem(R.id.action_pinyin_detail);
        MenuItem pinyinTypeItem = menu.findItem(R.id.pinyin_type);
        pinyinDetailItem.setVisible(true);
        pinyinTypeItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Overrides the listener set in onAttach; onDetach clears whichever one is set.
     */
    public void setListener(PinyinTableListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the detached activity.
        listener = null;
    }

}
