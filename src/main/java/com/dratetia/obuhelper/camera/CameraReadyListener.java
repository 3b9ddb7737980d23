/*
 * Stores the opened camera in CameraManager and posts message 0, so showPreview runs on the
 * handler's thread, not the worker.
 */
package com.dratetia.obuhelper.camera;

import android.hardware.Camera;

final class CameraReadyListener implements CameraReadyCallback {
	final CameraManager manager;

	CameraReadyListener(CameraManager cameraManager) {
		this.manager = cameraManager;
	}

	@Override
	public final void onCameraReady(Camera camera) {
		manager.camera = camera;
		manager.handler.sendEmptyMessage(0);
	}
}
