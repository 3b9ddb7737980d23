/*
 * Wraps the SDK's NfcDeviceManager singleton and turns its listener events into a connection-state
 * string and a flag. Call initNfc first: it initialises the manager and registers the listener.
 * registerReciver and unregisterReciver map to the manager's onResume and onPause. clearAll and
 * onCleared both unregister the listener and destroy the manager.
 */
package com.privevia.bluetothlibrary.operation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.listener.NfcDeviceCallbackListener;
import com.privevia.rechargesdk.manager.NfcDeviceManager;

/**
 * @ClassName NfcOperationViewModel
 * @Description NFC接触式交互
 */

public class NfcOperationViewModel extends AndroidViewModel {
    private static final String TAG = "NfcOperationViewModel";
    /**
     * NFC连接状态
     */
    private final MutableLiveData<String> mConnectionState = new MutableLiveData<>();

    /**
     * Holds Connected, Disconnected or ConnectError. Each is posted from a listener callback, so
     * any thread may set it.
     */
    public LiveData<String> getNfcConnectionState() {
        return mConnectionState;
    }

    /**
     * 连接状态
     */
    private boolean isConnectSuccess;

    /**
     * True only from onReady until the next disconnect, error or clearAll.
     */
    public boolean getConnectSuccess() {
        return isConnectSuccess;
    }

    public NfcOperationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 注册对外开发的NFC监听器
     */
    private NfcDeviceCallbackListener mNfcDeviceCallbackListener = new NfcDeviceCallbackListener() {
        @Override
        public void onReady() {
            LogUtil.e(TAG, "onReady: ");
            // onReady counts as connected, and no card data is kept here.
            isConnectSuccess = true;
            mConnectionState.postValue("Connected");
        }

        @Override
        public void onCardDisconnected() {
            LogUtil.e(TAG, "Disconnected");
            isConnectSuccess = false;
            mConnectionState.postValue("Disconnected");
        }

        @Override
        public void onError(int i, String s, Bundle bundle) {
            // Every error code maps to the same ConnectError state. The code and text are only
            // logged.
            isConnectSuccess = false;
            LogUtil.i(TAG,"errorNo:"+i+",errorCause:"+s);
            mConnectionState.postValue("ConnectError");
        }
    };

    /**
     * 初始化nfc
     */
    public void initNfc(Context context) {
        NfcDeviceManager.instance().init(context);
        // Calling initNfc again adds the same listener again.
        NfcDeviceManager.instance().addNfcCallBackListener(mNfcDeviceCallbackListener);
    }

    /**
     * 注销nfc
     */
    public void unregisterReciver() {
        NfcDeviceManager.instance().onPause();
    }

    /**
     * 注册nfc
     */
    public void registerReciver(Context context) {
        // The context argument is not used.
        NfcDeviceManager.instance().onResume();
    }

    /**
     * 清理数据
     */
    public void clearAll() {
        // Unlike onCleared, also resets the flag before tearing down.
        isConnectSuccess = false;
        mConnectionState.postValue("Disconnected");
        NfcDeviceManager.instance().removeNfcCallBackListener(mNfcDeviceCallbackListener);
        NfcDeviceManager.instance().onDestroy();
    }

    /**
     * 清理数据
     */
    @Override
    protected void onCleared() {
        mConnectionState.postValue("Disconnected");
        NfcDeviceManager.instance().removeNfcCallBackListener(mNfcDeviceCallbackListener);
        NfcDeviceManager.instance().onDestroy();
        super.onCleared();
    }
}
