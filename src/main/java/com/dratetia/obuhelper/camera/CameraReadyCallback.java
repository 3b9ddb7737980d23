/*
 * Receives the camera after CameraOpenRunnable has configured it, on that worker thread.
 */
package com.dratetia.obuhelper.camera;

import android.hardware.Camera;

public interface CameraReadyCallback {
	void onCameraReady(Camera camera);
}
