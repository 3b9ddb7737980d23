/*
 * Shows the recharge protocol in a dialog when clicked. Each click inflates a fresh dialog view
 * and loads a bundled HTML page into its WebView. It wires a close button that cancels the dialog
 * and an agree button that opens the recharge input screen for the card at this listener's
 * position.
 */
package com.privevia.gtkairrecharge.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.DialogUtils;

class CardRechargeProtocolClickListener implements View.OnClickListener {
    /**
     * ProtocolAgreeClickListener reads this through its owner field to pick which card to pass on.
     */
    final int position;
    final CardRechargeListAdapter adapter;

    CardRechargeProtocolClickListener(CardRechargeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        View contentView = LayoutInflater.from(adapter.context)
                .inflate(R.layout.popup_window_protocol, null);
        Dialog dialogProtocol = DialogUtils.createViewDialog(adapter.context,
                contentView);
        WebView wvProtocol = (WebView) contentView
                .findViewById(R.id.wv_recharge_protocol);
        WebSettings webSettings = wvProtocol.getSettings();
        // 可以执行JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 启用放大、缩小控件
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 按照真实网页大小加载
        webSettings.setUseWideViewPort(true);
        // 按照屏幕适配大小加载
        wvProtocol.setInitialScale(10);
        // setInitialScale takes a percentage, so the value 10 set just above starts the page at
        // 10% zoom.
        wvProtocol.loadUrl("file:///android_asset/web/gtkczxy.html");

        contentView.findViewById(R.id.iv_close).setOnClickListener(
                new DialogCancelClickListener(this, dialogProtocol));
        contentView.findViewById(R.id.btn_agree).setOnClickListener(
                new ProtocolAgreeClickListener(this, dialogProtocol));
        dialogProtocol.show();
    }
}
