package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

import com.dratetia.obuhelper.obustate.ObuStateListener;

final class ConnectCallback implements ObuStateListener {
    final OutsideRecordFragment fragment;

    ConnectCallback(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onResult(Object obj) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(String error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showToast(error);
    }
}
