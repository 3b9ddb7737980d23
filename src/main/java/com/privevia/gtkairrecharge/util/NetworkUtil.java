package com.privevia.gtkairrecharge.util;

/**
 * The network check under the name the app's screens import: the same as
 * {@link com.dratetia.common.util.NetworkUtil#isNetworkAvailable}.
 */
public class NetworkUtil extends com.dratetia.common.util.NetworkUtil {
}
