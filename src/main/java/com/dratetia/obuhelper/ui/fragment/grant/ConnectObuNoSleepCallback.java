/*
 * Receives the outcome of the no-sleep command sent while the OBU connects. A result of any value
 * moves ConnectObuFragment on to its beep step through startBeep. A failure logs the error, drops
 * the OBU connection held by the shared StateController and shows the error text as a toast.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;

final class ConnectObuNoSleepCallback implements ObuStateListener {
    final ConnectObuFragment fragment;

    ConnectObuNoSleepCallback(ConnectObuFragment connectObuFragment) {
        fragment = connectObuFragment;
    }

    @Override
    public final void onResult(Object obj) {
        Logger.info(fragment.tag, "不休眠返回");
        ConnectObuFragment.startBeep(fragment);
    }

    @Override
    public final void onFailure(String error) {
        Logger.error(fragment.tag, "发送不休眠指令出错：" + error);
        StateController.getInstance().disconnect();
        fragment.showToast(error);
    }
}
