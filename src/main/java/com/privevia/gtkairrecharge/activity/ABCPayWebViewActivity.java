/*
 * Hosts a payment page in a WebView and waits for a signed success result that the page's script
 * sends back. onCreate reads title, url and order from the launching intent, then configures the
 * WebView, loads the url and installs a script bridge named "handler". The bridge's show method
 * passes each non-empty string to the signature check. ABCPayJumpRunnable runs on the UI thread
 * only when the string contains "success" and passes SignatureChecker.verifySign. Back presses
 * show a confirmation dialog that is built once and reused, instead of closing the activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.security.SignatureChecker;
import com.privevia.util.dialog.DialogFactory;

public class ABCPayWebViewActivity extends BaseSubActivity {

    @InjectView(R.id.wv_main)
    WebView mWvMain;
    private String title;
    String url;
    boolean finishing = false;
    RechargeOrder order;

    /**
     * Built on the first back press by initTitleBar and reused after that; dismissed in onDestroy
     * if it is still showing.
     */
    Dialog exitDialog;
    private View retryButton;
    View networkErrorView;
    String payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        networkErrorView = findViewById(R.id.ll_network_error);
        retryButton = findViewById(R.id.btn_retry);
        // This must run before setupWebView, which uses the injected mWvMain.
        ButterKnife.inject(this);

        // Reads the intent extras, so it must come before setupTitle and setupWebView, which use
        // title and url.
        initDialogs();
        setupTitle();
        setupWebView();
        setBarLeftOnClick(new ABCPayWebViewClickListener(this));
    }

    /**
     * The first call inflates the dialog layout and wires its two buttons to listeners holding
     * this activity; later calls only show the same instance.
     */
    final void initTitleBar() {
        if (exitDialog == null) {
            View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_base_view, null, false);
            View btnDialogComfirm = dialogView.findViewById(R.id.btn_dialog_ok);
            View btnDialogCancel = dialogView.findViewById(R.id.btn_dialog_cancel);
            exitDialog = DialogFactory.createDialog(this, dialogView);
            btnDialogComfirm.setOnClickListener(new ABCPayWebViewHomeClickListener(this));
            btnDialogCancel.setOnClickListener(new ABCPayDismissClickListener(this));
        }

        exitDialog.show();
    }


    private void initDialogs() {
        // A field is set only when its extra is present and non-null; with no extras all three
        // stay null and setupWebView loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("title") != null) {
                title = bundle.getString("title");
            }
            if (bundle.getString("url") != null) {
                url = bundle.getString("url");
            }
            if (bundle.getSerializable("order") != null) {
                order = (RechargeOrder) bundle.getSerializable("order");
            }
        }
    }

    private void setupTitle() {

        setBarTitle(title);
    }

    /**
     * 初始化webview
     */

    private void setupWebView() {
        showLoadingDialogProgress("正在加载...");
        mWvMain.setBackgroundColor(0);
        // JavaScript has to be on so the page can call the handler bridge installed below.
        mWvMain.getSettings().setJavaScriptEnabled(true);
        mWvMain.getSettings().setSupportZoom(false);
        mWvMain.getSettings().setBuiltInZoomControls(true);
        mWvMain.getSettings().setUseWideViewPort(true);
        // The initial scale is given in percent, so the page starts at 10%.
        mWvMain.setInitialScale(10);
        mWvMain.getSettings().setDefaultTextEncodingName("utf-8");
        mWvMain.getSettings().setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE, every load goes to the network instead of
        // reusing a cached page.
        mWvMain.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (!TextUtils.isEmpty(url)) {
            mWvMain.loadUrl(url);
        }
        mWvMain.setWebChromeClient(new ABCPayWebChromeClient(this));

        // android 4.2添加
        if (Build.VERSION.SDK_INT >= 17) {
            mWvMain.addJavascriptInterface(new JsBridge(), "handler");
        } else {
            mWvMain.addJavascriptInterface(new JsLegacyBridge(), "handler");
        }

        //android 5.0添加
        if (Build.VERSION.SDK_INT >= 21) {
            mWvMain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWvMain.setWebViewClient(new ABCPayWebViewClient(this));

        retryButton.setOnClickListener(new ReloadUrlClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    final class JsBridge {
        @JavascriptInterface
        public void show(final String res) {
            if (res != null && !res.equals("")) {
                Log.i("HTML", res);
                System.out.println(res);
                handlePaymentResult(res);
            }
        }
    }

    final class JsLegacyBridge {
        public void show(final String res) {
            if (res != null && !res.equals("")) {
                Log.i("HTML", res);
                System.out.println(res);
                handlePaymentResult(res);
            }
        }
    }

    private void handlePaymentResult(final String res) {
        // Because of short-circuiting, the signature is checked only when the text contains
        // "success". The runnable is posted to the UI thread because this code runs on the bridge
        // thread.
        if (ABCPayWebViewActivity.this != null && res.contains("success") && isSignatureValid(res)) {
            ABCPayWebViewActivity.this.runOnUiThread(new ABCPayJumpRunnable(ABCPayWebViewActivity.this));
        }
    }

    private static boolean isSignatureValid(final String res) {
        // verifySign can throw, for example when a pair has no '=' and substring gets index -1;
        // any such RuntimeException counts as an invalid signature.
        try {
            return SignatureChecker.verifySign(res);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        initTitleBar();
    }

}
