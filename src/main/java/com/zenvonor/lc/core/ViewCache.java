/*
 * Memoises findViewById results per parent view, so repeated lookups of the same id skip the tree
 * search.
 */
package com.zenvonor.lc.core;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {
  // looked-up child views are cached in the parent's tag
  public static View getCachedView(View parent, int viewId) {
    SparseArray<View> viewArray;
    // The parent's tag must be unset or this SparseArray; any other tag object causes a
    // ClassCastException.
    if((viewArray = (SparseArray<View>)parent.getTag()) == null) {
      viewArray = new SparseArray<View>();
      parent.setTag(viewArray);
    }
    View view;
    if((view = viewArray.get(viewId)) == null) {
      view = parent.findViewById(viewId);
      viewArray.put(viewId, view);
    }
    return view;
  }
}
