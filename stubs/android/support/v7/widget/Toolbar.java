/*
 * Stand-in for the support library's Toolbar, used in layouts: android.widget.Toolbar as it is.
 * Not the support library.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
