/*
 * Marker type for recording events with no methods.
 */
package com.dratetia.obuhelper.camera;

public interface RecorderCallback {
}
