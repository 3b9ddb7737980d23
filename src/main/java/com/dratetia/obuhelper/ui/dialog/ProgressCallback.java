/*
 * Confirm and ignore choices from the progress dialog's two buttons.
 */
package com.dratetia.obuhelper.ui.dialog;

public interface ProgressCallback {

	void onConfirm();

	void onIgnore();
}
