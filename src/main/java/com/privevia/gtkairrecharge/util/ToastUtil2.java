package com.privevia.gtkairrecharge.util;

/**
 * The log-in screen's name for ToastUtil.
 */
public class ToastUtil2 extends ToastUtil {
}
