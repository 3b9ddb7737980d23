package com.privevia.gtkairrecharge.util;

/**
 * The same helpers as ScreenUtils (screen size, dp/px), under the name the new screens use.
 */
public class ScreenUtil extends ScreenUtils {
}
