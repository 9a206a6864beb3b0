/*
 * Sets a TextView's four compound drawables by resource id: on API 17 and later as start and end,
 * which follow layout direction, and before that as plain left and right.
 */
package com.zenvonor.lc.pinyin;

import android.os.Build;
import android.widget.TextView;

public class DrawableUtils {

    public static void setDrawables(TextView tv, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }
}
