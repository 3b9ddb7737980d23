/*
 * Shows HTML passed in the content extra inside a WebView, with the title, order number and price
 * read from the same launch intent. When content is present, JavaScript is enabled and a handler
 * object is exposed to the page under the name handler before the HTML is loaded. A RESULT_OK
 * arriving in onActivityResult is passed on to this screen's caller, and the screen closes. Back
 * presses first walk the page history and only then ask for confirmation.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.util.DialogUtils;

public class OBUWebActivity extends BaseSubActivity{

  @InjectView(R.id.wv_main) WebView mWvMain;
  private double price;
  private String orderNo;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    ButterKnife.inject(this);
    Intent intent = getIntent();
    if(intent.getStringExtra("title") != null) {
      setBarTitle(getIntent().getStringExtra("title"));
    }
    // orderNo stays null when the extra is missing or empty; price defaults to 0.
    if(!TextUtils.isEmpty(intent.getStringExtra("orderNo"))) {
      this.orderNo = intent.getStringExtra("orderNo");
    }
    this.price = intent.getDoubleExtra("price",0);
    if(intent.getStringExtra("content") != null) {
      String baseURL = getIntent().getStringExtra("content");
      mWvMain.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      mWvMain.getSettings().setDefaultTextEncodingName("utf-8");
      mWvMain.setWebChromeClient(new WebChromeClient());
      mWvMain.getSettings().setUseWideViewPort(true);
      mWvMain.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      //启用javascript
      mWvMain.getSettings().setJavaScriptEnabled(true);
      // API 17 and later get JsHandlerModern and older versions get JsHandlerLegacy, both under
      // the same name "handler".
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        mWvMain.addJavascriptInterface(new JsHandlerModern(), "handler");
      }else{
        mWvMain.addJavascriptInterface(new JsHandlerLegacy(), "handler");
      }
      mWvMain.setWebViewClient(new OBUWebViewClient(this));
      // content is loaded as an HTML string rather than fetched from a URL.
      mWvMain.loadDataWithBaseURL(null,baseURL,"text/html","utf-8",null);
      mWvMain.getSettings().setAppCacheEnabled(true);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == RESULT_OK) {
      Log.i("", "onActivityResult OBUWebActivity");
      setResult(RESULT_OK);
      finish();
    }
  }

  final class JsHandlerModern{

  }
  final class JsHandlerLegacy{

  }

  @Override
  public void onBackPressed() {
    if(mWvMain.canGoBack()){
      mWvMain.goBack();
    }else{
      DialogUtils.createConfirmCancelDialog(OBUWebActivity.this, "温馨提示", "确定要放弃充值?", new OBUWebCancelListener(this))
              .show();
    }
  }
}
