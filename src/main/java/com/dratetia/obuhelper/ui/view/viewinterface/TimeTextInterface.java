/*
 * A single no-argument callback, onFinish, that implementers use to signal completion.
 */
package com.dratetia.obuhelper.ui.view.viewinterface;

public interface TimeTextInterface {
    void onFinish();
}
