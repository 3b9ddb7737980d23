/*
 * Opens and configures the shared camera off the main thread. It turns on continuous video focus
 * when supported and picks a preview size close to the helper's target, storing it in the helper.
 * It then sets rotation 90 and hands the camera to the callback.
 */
package com.dratetia.obuhelper.camera;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

/**
 * Runs on the thread started by CameraManager.init. Without the camera feature, or when it cannot
 * be opened, it does nothing, and the callback is never called.
 */
final class CameraOpenRunnable implements Runnable {
	final CameraHelper helper;
	final Context context;
	final CameraReadyCallback callback;

	CameraOpenRunnable(CameraHelper res,
			Context ctx, CameraReadyCallback cbk) {
		helper = res;
		context = ctx;
		callback = cbk;
	}

	@Override
	public final void run() {
		if (context.getPackageManager().hasSystemFeature(
				"android.hardware.camera")) {// 检查系统是否存在摄像头
			// A camera that cannot be opened (held by another app, no permission) ends the run as
			// a missing one does.
			if (helper.openCamera() == null) {
				return;
			}
			// Parameters are read once, edited below and applied together by setParameters.
			helper.parameters = helper.camera.getParameters();
			if (helper.parameters.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				helper.parameters
						.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}
			Camera.Size size = null;
			List<Camera.Size> sizes = helper.parameters
					.getSupportedPreviewSizes();

			// 选取与目标宽高比相近且高度最接近的预览尺寸
			if (sizes.size() > 0) {
				// First pass: among sizes whose width/height ratio is within 0.1 of 640/480 =
				// 1.333, take the height closest to 480. For example, 1280x720 (1.778) is skipped,
				// and 800x600 (diff 120) beats 1280x960 (diff 480).
				double ASPECT_TOLERANCE = 0.1d;
				int TARGET_WIDTH = helper.previewWidth;
				int TARGET_HEIGHT = helper.previewHeight;
				double targetRatio = (double) TARGET_WIDTH
						/ (double) TARGET_HEIGHT;
				if (sizes == null)
					return;
				double minDiff = Double.MAX_VALUE;
				int targetHeight = TARGET_HEIGHT;
				for (Camera.Size size_temp : sizes) {

					double ratio = (double) size_temp.width / size_temp.height;
					if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
						continue;
					// Strict < keeps the earliest of several sizes at equal distance.
					if (Math.abs(size_temp.height - targetHeight) < minDiff) {
						size = size_temp;
						minDiff = Math.abs(size_temp.height - targetHeight);
					}
				}

				// Runs only when no size passed the ratio test: it takes the closest height at any
				// ratio, so size is set whenever the list is non-empty.
				if (size == null) {
					minDiff = Double.MAX_VALUE;
					for (Camera.Size size_temp : sizes) {
						if (Math.abs(size_temp.height - targetHeight) < minDiff) {
							size = size_temp;
							minDiff = Math.abs(size_temp.height - targetHeight);
						}
					}
				}

				// These values become the frame and video size in VideoRecorder.prepareRecorder.
				helper.previewWidth = size.width;
				helper.previewHeight = size.height;
				new StringBuilder().append("width:").append(helper.previewWidth)
						.append(", height:").append(helper.previewHeight)
						.toString();
			}

			// 90 matches setDisplayOrientation in openCamera and the recorder's orientation hint.
			helper.parameters.setRotation(90);
			helper.parameters.set("rotation", 90);

			helper.camera.setParameters(helper.parameters);

			// Called only after the parameters are applied, so the listener gets a configured
			// camera.
			if (callback != null) {
				callback.onCameraReady(helper.camera);
			}
		}
	}
}
