package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.obustate.ObuStateListener;

/**
 * Reply to the press check (c2): "...01" means the OBU is pressed on the windscreen, i.e. already
 * installed; recording starts only with the OBU removed, after the tamper check.
 */
final class CheckPressCallback implements ObuStateListener {
    final InsideRecordFragment fragment;

    CheckPressCallback(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onResult(Object obj) {
        String command = (String) obj;
        Logger.info("InsideRecordFragment", "按压状态返回：" + command);
        if (command != null && command.endsWith("01")) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.showToast("请拆卸OBU再开始录像");
        } else {
            InsideRecordFragment.checkTamper(fragment);
        }
    }

    @Override
    public final void onFailure(String error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showToast(error);
    }
}
