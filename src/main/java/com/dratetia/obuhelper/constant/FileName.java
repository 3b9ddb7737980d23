/*
 * These patterns place String.format's first argument before the suffix, so "a" gives "a_one.mp4".
 */
package com.dratetia.obuhelper.constant;

public class FileName {
    public static final String FILE_NAME_ONE = "%1$s_one.mp4";
    public static final String FILE_NAME_TWO = "%1$s_two.mp4";
}
