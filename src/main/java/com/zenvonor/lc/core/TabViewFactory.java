/*
 * Tab content factory that returns a new empty View built from the stored context for every tab,
 * whatever its tag.
 */
package com.zenvonor.lc.core;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class TabViewFactory implements TabHost.TabContentFactory {
  private Context context; 
  public TabViewFactory(Context context) {
    this.context = context;
  }

  public View createTabContent(String tag) {
    return new View(this.context);
  }
}
