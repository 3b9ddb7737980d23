/*
 * Connects NewsWebviewActivity's mWebview field to the view with id webview in source, and throws
 * if that view is absent or not a WebView. unbind clears the field and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.privevia.gtkairrecharge.activity.found;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class NewsWebviewActivity_ViewBinding implements Unbinder {
  private NewsWebviewActivity target;

  @UiThread
  public NewsWebviewActivity_ViewBinding(NewsWebviewActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
