/*
 * Listener for the OBU connection started by InsideRecordFragment: a result is logged and the
 * fragment goes on to query the device state, while a failure hides the progress bar and shows the
 * error.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.obustate.ObuStateListener;

/**
 * The OBU is connected: its press state is read next.
 */
final class ObuStateCallback implements ObuStateListener {
    final InsideRecordFragment fragment;

    ObuStateCallback(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onResult(Object obj) {
        Logger.info("InsideRecordFragment", "连接OBU返回：" + obj);
        fragment.queryDeviceState();
    }

    @Override
    public final void onFailure(String error) {
        // The progress bar is hidden only on failure; on success this callback leaves it as it is
        // while the state query runs.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showToast(error);
    }
}
