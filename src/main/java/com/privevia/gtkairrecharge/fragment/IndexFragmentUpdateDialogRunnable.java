/*
 * Runnable that shows a confirm/cancel dialog announcing a new version. The message is the
 * version's information text, or the new_version_msg string when that text is null or empty.
 * Confirming starts the download through IndexFragmentUpdateDialogListener.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Dialog;
import android.text.TextUtils;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.Version;
import com.privevia.gtkairrecharge.util.DialogUtils;

class IndexFragmentUpdateDialogRunnable implements Runnable {

    final IndexFragment fragment;
    final Version version;

    IndexFragmentUpdateDialogRunnable(IndexFragment fragment, Version version) {
        this.fragment = fragment;
        this.version = version;
    }

    @Override
    public void run() {
        String s = TextUtils.isEmpty(version.getInformation()) ? fragment.getString(R.string.new_version_msg) : version.getInformation();
        // The listener receives this runnable rather than its fields, and it reads fragment and
        // version from it when the button is pressed.
        Dialog dialog = DialogUtils.createConfirmCancelDialog(fragment.getActivity(), fragment.getString(R.string.find_new_version), s, new IndexFragmentUpdateDialogListener(this));
        // A touch outside the dialog does not cancel it, so the user has to choose one of its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
