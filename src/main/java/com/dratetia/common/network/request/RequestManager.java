package com.dratetia.common.network.request;

import com.dratetia.obuhelper.core.RequestHelper;

/**
 * Cancels every pending OBU server request ({@link RequestHelper#cancelAll()}).
 */
public class RequestManager extends RequestHelper {
}
