/*
 * A SurfaceView that shows the camera preview: once its surface exists it binds the camera to it
 * and starts the preview. Size changes and destruction are left to the camera's owner.
 */
package com.dratetia.obuhelper.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private final String tag = "CameraPreview";

	private Camera camera;
	private Camera.PreviewCallback previewCallback;
	private SurfaceHolder holder;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback callback) {
		super(context);
		this.camera = camera;
		// previewCallback stays null, so setPreviewCallback below is skipped.
		previewCallback = null;
		holder = getHolder();
		holder.addCallback(this);
		// Older Android versions need push buffers for camera preview; newer ones ignore the
		// setting.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format,
			int width, int height) {
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			// Stopping first lets the preview be rebound if the camera was already running.
			camera.stopPreview();
			camera.setPreviewDisplay(surfaceHolder);
			if (null != previewCallback) {
				camera.setPreviewCallback(previewCallback);
			}
			camera.startPreview();
		} catch (IOException e) {
			camera.release();// 释放照相机
			camera = null;
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}
}
