package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.TextView;

/** 拼音格子单击监听 */
class PinyinCellClickListener implements View.OnClickListener {
    final PinyinTableFragment fragment;

    /**
     * Instantiates a new cell click listener.
     *
     * @param pinyinTableFragment the pinyin table fragment
     */
    PinyinCellClickListener(PinyinTableFragment pinyinTableFragment) {
        this.fragment = pinyinTableFragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        TextView cell = (TextView) v;

        // Cell tags have the form "p_<column>" from PinyinTableAdapter; "p_3" yields 3.
        String tag = (String) v.getTag();

        // 分割
        String[] tags = tag.split("_");

        // A tag without a numeric part after "_" throws here.
        int column = Integer.valueOf(tags[1]);

        String pinyinCode = cell.getText().toString();

        //监听
        fragment.listener.onPinyinSelected(column, pinyinCode);
    }
}
