/*
 * Binds the WebView and progress bar of ABCPayWebviewActivity to their layout views by id, and
 * clears them again on unbind. Each required lookup throws if its view is absent or of another
 * type.
 */
package com.privevia.gtkairrecharge.activity.recharge;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class ABCPayWebviewActivity_ViewBinding implements Unbinder {
  private ABCPayWebviewActivity target;

  @UiThread
  public ABCPayWebviewActivity_ViewBinding(ABCPayWebviewActivity target, View source) {
    this.target = target;

    target.mWvMain = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'mWvMain'", WebView.class);
    target.pbWebViewLoad = Utils.findRequiredViewAsType(source, R.id.pb_web_view_load, "field 'pbWebViewLoad'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABCPayWebviewActivity target = this.target;
    // A second unbind throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvMain = null;
    target.pbWebViewLoad = null;
  }
}
