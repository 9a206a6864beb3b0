/*
 * Builds each row of the pinyin table from the host PinyinTableActivity's getPinyinGrid(), one
 * list row per grid entry. A newly inflated row gets one clickable TextView per syllable, tagged
 * "p_" plus its column index. Each bind then finds the cells by tag, sets their text, hides cells
 * whose syllable is null and resets their colors. Finally it paints the selected point green when
 * that point lies in this row. The tags, the colors and the (row, column) meaning of the selected
 * point must match PinyinTableFragment.highlightPinyinCells and PinyinCellClickListener.
 */
package com.zenvonor.lc.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.controller.PinyinTableActivity;
import com.zenvonor.lc.core.ViewCache;
import com.zenvonor.lc.model.PinyinSyllable;

/** 拼音表的Adapter */
class PinyinTableAdapter extends BaseAdapter {
    /**
     * Gives access to the host activity, the resources and the click listener target.
     */
    final PinyinTableFragment fragment;

    PinyinTableAdapter(PinyinTableFragment pinyinTableFragment) {
        super();
        this.fragment = pinyinTableFragment;
    }

    @Override
    public int getCount() {
        // The cast requires the host activity to be a PinyinTableActivity; the count is the number
        // of grid rows.
        return ((PinyinTableActivity) fragment.
                getActivity()).getPinyinGrid().length;
    }

    @Override
    public Object getItem(int position) {
        // No need to return anything, so just return null
        return null;
    }

    @Override
    public long getItemId(int position) {
        // No need to return an id, so just return 0
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("PinyinTableFragment", "position = " + position);

        // 拼音格子控件
        TextView pinyinCell;
        // 取得PinyinTableActivity
        PinyinTableActivity pinyinTableActivity = (PinyinTableActivity) fragment.
                getActivity();

        // With an empty grid nothing is inflated or bound, and convertView is returned unchanged.
        if (pinyinTableActivity.getPinyinGrid().length > 0) {
            // 取得位置所在的一行音节数据
            PinyinSyllable[] syllables = pinyinTableActivity.getPinyinGrid()[position];

            // 当控件为空时，则要重新加载
            if (convertView == null) {
                // 布局实例化
                convertView = LayoutInflater.from(fragment.getActivity()).
                        inflate(R.layout.customize_pinyin_table_list_item, parent, false);

                // 取得这一行的横向容器
                LinearLayout lineContainer = (LinearLayout) ViewCache.
                        getCachedView(convertView, R.id.line_container);

                // Cells are created only for a freshly inflated row, so a row keeps the cell count
                // of the grid row it was first built for. In a recycled row, findViewWithTag
                // returns null for columns beyond that count, and the null check below skips them.
                if (lineContainer.getChildCount() == 0) {

                    // 循环加入格子,为行所在容器加入格子
                    for (int i = 0; i < syllables.length; i++) {
                        pinyinCell = new TextView(fragment.getActivity());

                        // getDimension returns pixels, and the value pads only the top and bottom.
                        int padding = (int) fragment.getResources().getDimension(R.dimen.common_padding);
                        pinyinCell.setPadding(0, padding, 0, padding);

                        // 格子一般使用横向LinearLayout容器承载，各个InnerCell权重为1，等宽居中
                        LinearLayout.LayoutParams paramsInner =
                                new LinearLayout.LayoutParams(0, LinearLayout.
                                        LayoutParams.MATCH_PARENT, 1.0f);
                        // setMargins takes (left, top, right, bottom), leaving a 1-pixel gap above
                        // and to the right of each cell.
                        paramsInner.setMargins(0, 1, 1, 0);
                        pinyinCell.setLayoutParams(paramsInner);

                        // The single-argument setTextSize uses scaled pixels (sp).
                        pinyinCell.setTextSize(25);

                        // 设置格子中文本的居中方式
                        pinyinCell.setGravity(Gravity.CENTER);

                        // 未选中时的配色
                        pinyinCell.setTextColor(fragment.getResources().
                                getColor(R.color.yellow_4));
                        pinyinCell.setBackgroundResource(R.color.yellow_1);
                        // For example, the third cell gets "p_2"; PinyinCellClickListener splits
                        // that tag on "_" to recover column 2.
                        pinyinCell.setTag("p_" + i);

                        pinyinCell.setOnClickListener
                                (new PinyinCellClickListener(fragment));

                        // 添加到容器中
                        lineContainer.addView(pinyinCell);
                    }
                }
            }

            // 遍历音节数据，根据数据设置每一个格子的内容
            for (int i = 0; i < syllables.length; i++) {
                // 使用数据组索引连接字符串取得对应的格子
                pinyinCell = convertView.findViewWithTag("p_" + i);

                // A null syllable clears its cell and sets it to GONE, and the remaining weighted
                // cells share the row width.
                if (pinyinCell != null && syllables[i] != null) {
                    // 设置文本内容
                    pinyinCell.setText(syllables[i].getText());
                    // VISIBLE is restored because a recycled cell may have been hidden by an
                    // earlier row.
                    pinyinCell.setVisibility(View.VISIBLE);
                    // Every cell starts unselected, so a recycled row keeps no old highlight.
                    pinyinCell.setTextColor(fragment.getResources().
                            getColor(R.color.yellow_4));
                    pinyinCell.setBackgroundResource(R.color.yellow_1);
                } else if (pinyinCell != null) {
                    pinyinCell.setText("");
                    pinyinCell.setVisibility(View.GONE);
                }
            }

            // 取得用户最近一次选中的拼音所在的行列，起到突出显示作用
            if (pinyinTableActivity.getSelectedPoint() != null) {
                // 取得单元格格子
                pinyinCell = convertView.
                        findViewWithTag("p_" + pinyinTableActivity.getSelectedPoint().y);

                // Only the selected column is recolored: green in the selected row, yellow
                // elsewhere.
                if (pinyinCell != null) {
                    // 选中的格子是否在这一行
                    if (pinyinTableActivity.getSelectedPoint().x == position) {
                        // Example: with the selected point at (4, 2), cell p_2 turns green in row
                        // 4, while row 5 keeps its p_2 yellow.
                        pinyinCell.setTextColor(fragment.getResources().
                                getColor(R.color.apple_white));
                        pinyinCell.setBackgroundResource(R.color.green_1);
                    } else {
                        pinyinCell.setTextColor(fragment.getResources().
                                getColor(R.color.yellow_4));
                        pinyinCell.setBackgroundResource(R.color.yellow_1);
                    }
                }
            }
        }
        // 返回行
        return convertView;
    }

}
