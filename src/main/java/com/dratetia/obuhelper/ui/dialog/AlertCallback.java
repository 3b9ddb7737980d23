/*
 * Called once when the user presses the alert dialog's OK button.
 */
package com.dratetia.obuhelper.ui.dialog;

public interface AlertCallback {

    void onConfirm();
}
