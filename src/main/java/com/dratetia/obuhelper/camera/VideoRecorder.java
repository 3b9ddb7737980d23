/*
 * Records video from the shared camera with MediaRecorder. setOutput takes the path and
 * CameraHelper's camera, and startRecording prepares the recorder and starts it through
 * RecordStartTask; stopRecording stops and releases it. setOutput must come first, since preparing
 * unlocks that camera.
 */
package com.dratetia.obuhelper.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.IOException;

public final class VideoRecorder {
	private Camera camera;
	MediaRecorder mediaRecorder;
	boolean recording = false;
	private String outputPath;
	private RecorderCallback callback;

	/**
	 * Frees the recorder, then lock() returns the camera to this app after the unlock in
	 * prepareRecorder. With no recorder it does nothing, so repeated calls are harmless.
	 */
	void releaseRecorder() {
		if (null != mediaRecorder) {
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
			camera.lock();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private boolean prepareRecorder(int bitRate) {
		// Takes the high-quality profile's encoder settings and swaps in the chosen preview size.
		CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);

		profile.videoFrameWidth = CameraHelper.getInstance().getPreviewWidth();
		profile.videoFrameHeight = CameraHelper.getInstance().getPreviewHeight();

		if (null == mediaRecorder) {
			mediaRecorder = new MediaRecorder();
		} else {
			mediaRecorder.reset();
		}
		// unlock must precede setCamera so MediaRecorder can drive the camera; releaseRecorder
		// locks it again.
		camera.unlock();
		mediaRecorder.setCamera(camera);

		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

		// setProfile needs the sources set first and must come before setOutputFile.
		mediaRecorder.setProfile(profile);

		// The bit rate is width*height*3*multiplier/4: a 640x480 size with multiplier 4 gives
		// 921600, and with 16 gives 3686400.
		mediaRecorder.setVideoSize(CameraHelper.getInstance().getPreviewWidth(), CameraHelper.getInstance().getPreviewHeight());
		// 码率 = 宽 * 高 * 3 * 倍数 / 4
		mediaRecorder.setVideoEncodingBitRate(profile.videoFrameWidth
				* profile.videoFrameHeight * 3 * bitRate / 4);

		mediaRecorder.setOrientationHint(90);
		mediaRecorder.setOutputFile(outputPath);

		try {
			// On failure the recorder is released and false returned, so startRecording never
			// queues the start task.
			mediaRecorder.prepare();
		} catch (IllegalStateException e) {
			releaseRecorder();
			if (null != callback) {
				new StringBuilder().append("IllegalStateException preparing MediaRecorder: ").append(e.getMessage()).toString();
			}
			return false;
		} catch (IOException e) {
			releaseRecorder();
			if (null != callback) {
				new StringBuilder().append("IOException preparing MediaRecorder: ").append(e.getMessage()).toString();
			}
			return false;
		}
		return true;
	}

	public final void setOutput(String path, RecorderCallback cbk) {
		outputPath = path;
		callback = cbk;
		camera = CameraHelper.getInstance().getCamera();
	}

	public final boolean stopRecording() {
		if (recording) {
			try {
				// stop throws if no valid data was recorded. The finally block still releases and
				// clears the flag, but the exception reaches the caller.
				mediaRecorder.stop();
			} finally {
				releaseRecorder();
				recording = false;
			}
			return true;
		}

		return false;
	}

	public final boolean startRecording(int bitRate) {
		// True means the start task was queued; whether start succeeded is known only in
		// RecordStartTask.
		if (!recording) {
			if (!prepareRecorder(bitRate)) {
				return false;
			}
			new RecordStartTask(this).execute(null, null, null);
			return true;
		}
		return false;
	}
}
