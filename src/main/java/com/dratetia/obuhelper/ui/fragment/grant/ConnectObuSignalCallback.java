/*
 * Receives the outcome of the beep command during OBU connection. The result value is ignored, and
 * any result hands control to ConnectObuFragment.readContractSerial. A failure logs the error,
 * disconnects the OBU through the shared StateController and shows the error as a toast.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;

final class ConnectObuSignalCallback implements ObuStateListener {
    final ConnectObuFragment fragment;

    ConnectObuSignalCallback(ConnectObuFragment connectObuFragment) {
        fragment = connectObuFragment;
    }

    @Override
    public final void onResult(Object obj) {
        Logger.info(fragment.tag, "蜂鸣返回");
        ConnectObuFragment.readContractSerial(fragment);
    }

    @Override
    public final void onFailure(String error) {
        Logger.error(fragment.tag, "发送蜂鸣指令出错：" + error);
        StateController.getInstance().disconnect();
        fragment.showToast(error);
    }
}
