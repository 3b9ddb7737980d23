/*
 * Base screen that wraps a subclass's layout in a frame holding a network-error panel. The
 * overridden setContentView inflates the subclass layout into that frame. The HTTP callbacks
 * switch between showing the content and showing the error panel. onResume, and a connectivity
 * broadcast received while the panel is visible, call the abstract initDialogs so the subclass can
 * reload. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.callback.HttpCallback;

import java.io.IOException;

/**
 * Activity基类，包含错误提示
 */
public abstract class BaseContainErrorTipsActivity extends BaseSubActivity implements HttpCallback {
    private NetworkStateChangeReceiver networkReceiver;
    private View contentView;
    protected LinearLayout errorLayout;
    protected Button retryButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass method so the frame layout itself is installed; this class's
        // override would instead try to insert into a container that does not exist yet.
        super.setContentView(R.layout.activity_base_contain_eror_tips);
        initErrorViews();
        registerNetworkReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initErrorViews() {
        errorLayout = (LinearLayout) findViewById(R.id.ll_network_error);
        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new ErrorTipsRetryClickListener(this));
    }

    protected void initTitleBar() {
        // Starts with the error panel hidden and asks the subclass to load.
        errorLayout.setVisibility(View.GONE);
        initDialogs();
    }

    @Override
    public void onSuccess(int requestId, int statusCode, String url, com.squareup.okhttp.Response response) {
        dismissLoadingDialog();
        errorLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHttpError(int requestId, int statusCode, String url, com.squareup.okhttp.Response response) {
        dismissLoadingDialog();
        errorLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(int requestId, String url, com.squareup.okhttp.Request call, IOException e) {
        dismissLoadingDialog();
        errorLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    /**
     * 注册网络监听
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkStateChangeReceiver();
        registerReceiver(networkReceiver, filter);
    }

    /**
     * 取消网络监听
     */
    private void unregisterNetworkReceiver() {
        // Guards the case where onCreate failed before the receiver was created.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * 在页面恢复、点击重试或网络恢复时调用
     */
    protected abstract void initDialogs();

    /**
     * 网络监听广播
     */
    public class NetworkStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Only reloads after an earlier failure left the error panel visible, and only
                // once either a mobile or a Wi-Fi network reports being connected.
                if (errorLayout.getVisibility() == View.VISIBLE) {//原来没网，现在可能有网了
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
                        initDialogs();
                    }

                }
            }
        }
    }



}
