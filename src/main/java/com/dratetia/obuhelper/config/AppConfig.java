/*
 * Holds two public, non-final boolean switches that any class can read or reassign at run time.
 */
package com.dratetia.obuhelper.config;

public class AppConfig {

    // 是否发布版
    public static boolean RELEASE = true;
    // 阿里为1 不是是为0
    public static boolean ALIYUN = false;
}
