/*
 * Message 0, sent when the camera is ready, shows the preview; other codes are ignored. Returning
 * false leaves the Handler's own handling on.
 */
package com.dratetia.obuhelper.camera;

import android.os.Handler;
import android.os.Message;

final class ManagerMessageHandler implements Handler.Callback {
	final CameraManager manager;

	ManagerMessageHandler(CameraManager cameraManager) {
		this.manager = cameraManager;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			manager.showPreview();
			break;
		}

		return false;
	}
}
