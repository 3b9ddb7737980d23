package com.dratetia.common_.util;

/**
 * The hex helper under the package the OBU command code imports.
 */
public class Utils extends com.dratetia.common.util.Utils {
}
