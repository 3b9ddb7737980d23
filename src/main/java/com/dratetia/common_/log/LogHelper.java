package com.dratetia.common_.log;

/**
 * The helper's LogHelper under the package the Bluetooth code imports.
 */
public class LogHelper extends com.dratetia.common.log.LogHelper {
}
