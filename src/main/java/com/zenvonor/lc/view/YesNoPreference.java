/*
 * Extends DialogPreference with one optional listener that learns how the dialog closed.
 * onDialogClosed first lets the base class finish, then passes true for the positive button and
 * false otherwise, and it skips the call when no listener has been set.
 */
package com.zenvonor.lc.view;

import android.content.Context;
import android.os.Parcel;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * A preference that asks yes or no in a dialog and hands the answer to its listener.
 */
public class YesNoPreference extends DialogPreference {

    private ToggleListener dialogResultListener;

    public YesNoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDialogResultListener(ToggleListener listener) {
        this.dialogResultListener = listener;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (dialogResultListener != null) {
            dialogResultListener.onStateChanged(positiveResult);
        }
    }

    static class SavedState extends BaseSavedState {

        public static final Creator CREATOR = new SavedStateCreator();

        /**
         * Restores only the base class's state from the parcel; this class adds nothing of its
         * own.
         */
        SavedState(Parcel source) {
            super(source);
        }
    }
}
