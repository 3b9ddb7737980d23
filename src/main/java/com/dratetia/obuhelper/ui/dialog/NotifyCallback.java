/*
 * Tells the caller that the user chose to ignore a notify dialog.
 */
package com.dratetia.obuhelper.ui.dialog;

public interface NotifyCallback {
    void onIgnore();
}
