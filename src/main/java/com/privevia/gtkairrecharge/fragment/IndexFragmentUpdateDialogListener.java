/*
 * Dialog button listener for the update prompt. It reads the fragment and version from the
 * runnable that built the dialog and passes that version to downloadApk; the pressed button index
 * is not checked.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.DialogInterface;

class IndexFragmentUpdateDialogListener implements DialogInterface.OnClickListener {
    final IndexFragmentUpdateDialogRunnable task;

    IndexFragmentUpdateDialogListener(IndexFragmentUpdateDialogRunnable updateDialogRunnable) {
        task = updateDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.fragment.downloadApk(task.version);
    }
}
