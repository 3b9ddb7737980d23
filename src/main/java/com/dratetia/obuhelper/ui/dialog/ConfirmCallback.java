/*
 * Receives true when OK was clicked and false for cancel.
 */
package com.dratetia.obuhelper.ui.dialog;

public interface ConfirmCallback {

    void onResult(boolean confirm);
}
