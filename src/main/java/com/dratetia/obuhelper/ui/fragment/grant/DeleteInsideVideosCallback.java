package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.dialog.AlertCallback;

/**
 * The inside video is void: the installation is recorded again.
 */
final class DeleteInsideVideosCallback implements AlertCallback {
    final OutsideHelpFragment fragment;

    DeleteInsideVideosCallback(OutsideHelpFragment outsideHelpFragment) {
        fragment = outsideHelpFragment;
    }

    @Override
    public final void onConfirm() {
        OutsideHelpFragment.handleDeleted(fragment);
        fragment.replaceFragment(InsideHelpFragment.newInstance());
    }
}
