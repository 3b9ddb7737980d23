/*
 * Shows a web page inside a WebView on its own screen. onCreate sets the layout and a white status
 * bar and binds mWebview through ButterKnife. resetDownloadButton then copies the intent's "url"
 * extra into the url field, and bindTitleViews loads that address. This order matters, because the
 * view must be bound and url must be read before loadUrl runs. The WebViewClient keeps followed
 * links inside the WebView and logs each finished page.
 */
package com.privevia.gtkairrecharge.activity.found;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.log.LogUtil;

public class NewsWebviewActivity extends BaseActivity  {
    @BindView(R.id.webview)
    WebView mWebview;

    /**
     * Page address taken from the launching intent; it stays null when there are no extras or no
     * "url" key.
     */
    private String url;

    /**
     * With no extras, or with a null "url" value, this returns without touching url, so url keeps
     * its previous value.
     */
    private void resetDownloadButton() {
        Bundle bundle = this.getIntent().getExtras();
        if(bundle==null)

        {
            return;
        }
        if(bundle.getString("url")!=null) {
            url = bundle.getString("url");
            LogUtil.i("NewsWebviewActivity", "initBundle: " + url);
        }
    }

    private void bindTitleViews() {
        setTitleText("详情");
        mWebview.loadUrl(url);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(false);
        mWebview.setScrollContainer(false);
        // onPageStarted and onReceivedError only defer to the default behaviour. onPageFinished
        // also logs the address it finished loading.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("devuser",url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_webview);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        resetDownloadButton();
        bindTitleViews();
    }
}
