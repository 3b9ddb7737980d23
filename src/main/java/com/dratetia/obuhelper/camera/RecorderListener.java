/*
 * Recording callback that only holds its CameraManager.
 */
package com.dratetia.obuhelper.camera;

final class RecorderListener implements RecorderCallback {
	final CameraManager manager;

	RecorderListener(CameraManager cameraManager) {
		this.manager = cameraManager;
	}
}
