/*
 * Dialog button listener that only dismisses the dialog; DialogUtils uses it as the cancel action
 * of the NFC prompt.
 */
package com.privevia.gtkairrecharge.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
