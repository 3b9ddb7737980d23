/*
 * Binds BoxListActivity's list view and swipe-refresh layout by id and clears both on unbind. Each
 * lookup requires the id to exist and the view to match the field's type. unbind may succeed once;
 * a second call throws IllegalStateException because target is already null.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class BoxListActivity_ViewBinding implements Unbinder {
  private BoxListActivity target;

  @UiThread
  public BoxListActivity_ViewBinding(BoxListActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mSwipRefresh = null;
  }
}
