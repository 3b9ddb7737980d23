/*
 * Starts the prepared MediaRecorder on a background thread and, if start threw, releases it on the
 * UI thread afterwards.
 */
package com.dratetia.obuhelper.camera;

import android.os.AsyncTask;

final class RecordStartTask extends AsyncTask<Object, Object, Object> {
	final VideoRecorder recorder;

	RecordStartTask(VideoRecorder target) {
		recorder = target;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			recorder.mediaRecorder.start();
		} catch (RuntimeException e) {
			// Boxed Boolean; onPostExecute casts it back.
			return false;
		}
		recorder.recording = true;
		return true;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (!((Boolean) result).booleanValue()) {
			recorder.recording = false;
			recorder.releaseRecorder();
		}
	}
}
