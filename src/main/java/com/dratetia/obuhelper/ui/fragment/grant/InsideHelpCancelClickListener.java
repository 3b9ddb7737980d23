/*
 * Cancels the inside-help screen. It first removes any pending message 0 from the fragment's
 * handler, so the next button is not enabled after cancelling. It then clears the StateController
 * receiver before disconnecting the OBU, and finally runs the fragment's back handling.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

import com.dratetia.newbluetoothapi.Receiver;
import com.dratetia.obuhelper.obustate.StateController;

final class InsideHelpCancelClickListener implements View.OnClickListener {
    final InsideHelpFragment fragment;

    InsideHelpCancelClickListener(InsideHelpFragment insideHelpFragment) {
        fragment = insideHelpFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.handler.removeMessages(0);
        StateController.getInstance().setReceiver((Receiver) null);
        StateController.getInstance().disconnect();
        InsideHelpFragment.handleBack(fragment);
    }
}
