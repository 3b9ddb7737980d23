package com.dratetia.obuhelper.ui.view.listener;

import com.dratetia.obuhelper.ui.view.viewinterface.TimeTextInterface;

/** Told when the recording time shown by a TimeTextBackView runs out. */
public interface RecorderStatusListener extends TimeTextInterface {
}
