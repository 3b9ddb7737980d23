/*
 * Drives preview and recording. init opens the camera on a new thread, CameraReadyListener posts
 * message 0, and the handler then calls showPreview to place a CameraPreview in the container.
 * Recording goes to one VideoRecorder, and the recording flag stops starts and stops from
 * repeating.
 */
package com.dratetia.obuhelper.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.widget.FrameLayout;

public final class CameraManager {
	private static CameraManager instance = null;
	private FrameLayout container;
	Camera camera;
	private Context context;
	private boolean firstPreview = true;
	private boolean recording = false;

	RecorderCallback recorderListener = new RecorderListener(this);
	private VideoRecorder recorder;
	Handler handler;

	private CameraManager() {
		this.recorder = new VideoRecorder();
		// Handler(Callback) binds to the calling thread's looper, so the first getInstance call
		// decides which thread runs showPreview.
		handler = new Handler(new ManagerMessageHandler(this));
	}

	public static CameraManager getInstance() {
		if (null == CameraManager.instance) {
			CameraManager.instance = new CameraManager();
		}
		return instance;
	}

	public final void init(Context ctx, FrameLayout cameraParentFrameLayout) {
		container = cameraParentFrameLayout;
		context = ctx;
		CameraHelper res = CameraHelper.getInstance();
		CameraReadyCallback cbk = new CameraReadyListener(this);
		new Thread(new CameraOpenRunnable(res, ctx, cbk)).start();
	}

	public final synchronized void startRecording(String outputPath) {
		if (!recording) {
			recorder.setOutput(outputPath, recorderListener);
			// 4 is the multiplier in VideoRecorder's bit-rate formula. A 640x480 preview gets
			// 640*480*3*4/4 = 921600.
			recorder.startRecording(4);
			recording = true;
		}
	}

	public final synchronized void startRecordingWithQuality(
			String outputPath, int quality) {
		if (!recording) {
			recorder.setOutput(outputPath, recorderListener);
			// Multiplier 16 gives four times the rate of startRecording.
			recorder.startRecording(16);
			recording = true;
		}
	}

	public final void showPreview() {
		if (firstPreview) {
			Camera.PreviewCallback previewCallback = null;
			CameraPreview mPreview = new CameraPreview(context, camera,
					previewCallback);
			container.removeAllViews();
			container.addView(mPreview);
			firstPreview = false;
		} else {
			// Later calls keep the existing view and only restart the preview.
			camera.startPreview();
		}
	}

	public final synchronized void stopRecording() {
		if (recording) {
			recorder.stopRecording();
			recording = false;
		}
	}

	public final void release() {
		firstPreview = true;
		stopRecording();
		CameraHelper.getInstance().release();
		recording = false;
	}
}
