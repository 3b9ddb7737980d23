package com.privevia.util.ui;

/**
 * The same top toast as com.privevia.util.dialog.ToastUtil (showToast), under the name the shop
 * screens use.
 */
public class ToastHelper extends com.privevia.util.dialog.ToastUtil {
}
