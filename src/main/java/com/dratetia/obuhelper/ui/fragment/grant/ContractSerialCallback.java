/*
 * Receives the contract serial read from the OBU as a string result. It stores the serial both in
 * a static field of ConnectObuFragment and in preferences, then moves the flow on to the
 * inside-help screen.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.prefs.PreferenceStore;

final class ContractSerialCallback implements ObuStateListener {

    final ConnectObuFragment fragment;

    ContractSerialCallback(ConnectObuFragment connectObuFragment) {
        fragment = connectObuFragment;
    }

    @Override
    public final void onResult(Object obj) {
        String result = (String) obj;
        Logger.info(fragment.tag, "合同序列号返回:" + result);
        if (result != null) {
            // Only a response ending in 9000 is accepted. A null result or any other ending is
            // only logged and leaves the connection open, whereas onFailure disconnects.
            if (result.endsWith("9000")) {
                // 写入合同序列号
                ConnectObuFragment.csNumber = result.substring(6, 22);
                Logger.debug(fragment.tag, "csNumber:" + ConnectObuFragment.csNumber);
                // The 16 characters at indexes 6 through 21 become csNumber. For example, a
                // 26-character response gives characters 6..21, and its last four characters are
                // the 9000 ending. The value is also persisted under the key csNumber.
                PreferenceStore.getInstance(fragment.getActivity()).putValue(
                        "csNumber", (Object) ConnectObuFragment.csNumber);
                ConnectObuFragment.showInsideHelp(fragment);
            } else {
                Logger.error(fragment.tag, "获取合同序列号失败");
            }
        } else {
            Logger.error(fragment.tag, "获取合同序列号失败");
        }
    }

    @Override
    public final void onFailure(String error) {
        Logger.error(fragment.tag, "获取合同序列号失败");
        StateController.getInstance().disconnect();
        fragment.showToast(error);
    }
}
