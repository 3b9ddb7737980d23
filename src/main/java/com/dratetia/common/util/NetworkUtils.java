package com.dratetia.common.util;

public class NetworkUtils extends NetworkUtil {
}
