/*
 * Sub-interface of RecorderStatusListener that adds no methods of its own.
 */
package com.dratetia.obuhelper.ui.view.listener;

public interface RecorderViewListener extends RecorderStatusListener {
}
