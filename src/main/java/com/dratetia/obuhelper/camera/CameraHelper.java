/*
 * Holds one process-wide camera handle, its parameters and the preview size. CameraOpenRunnable
 * opens the camera and replaces the 640x480 defaults, VideoRecorder reads the size back, and
 * release closes the camera.
 */
package com.dratetia.obuhelper.camera;

import android.hardware.Camera;

public final class CameraHelper {
	private final String tag = "CameraHelper";
	/**
	 * Target size before opening. It becomes the chosen supported size once the camera is
	 * configured.
	 */
	int previewWidth = 640;
	int previewHeight = 480;
	private static CameraHelper instance;
	Camera camera;
	Camera.Parameters parameters;

	private CameraHelper() {
	}

	public static CameraHelper getInstance() {
		if (instance == null) {
			instance = new CameraHelper();
		}
		return instance;
	}

	final Camera openCamera() {
		try {
			// If open throws, the exception is printed and the field keeps its previous value, so
			// callers test the result for null.
			camera = Camera.open();
			camera.setDisplayOrientation(90);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return camera;
	}

	/**
	 * Does nothing when no camera is open, e.g. when opening failed. The field is null afterwards.
	 */
	public final void release() {
		if (camera == null) {
			return;
		}
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	public final Camera getCamera() {
		return camera;
	}

	public final int getPreviewWidth() {
		return previewWidth;
	}

	public final int getPreviewHeight() {
		return previewHeight;
	}
}
