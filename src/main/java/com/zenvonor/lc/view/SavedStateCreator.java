/*
 * Supplies the Parcelable factory that rebuilds YesNoPreference.SavedState objects from a Parcel
 * and allocates arrays of them. The raw Creator methods just forward to these typed ones.
 */
package com.zenvonor.lc.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    public YesNoPreference.SavedState newSavedState(Parcel parcel) {
        return new YesNoPreference.SavedState(parcel);
    }

    public YesNoPreference.SavedState[] newSavedStateArray(int size) {
        return new YesNoPreference.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return newSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
