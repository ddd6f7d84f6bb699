/*
 * Sends debug messages to Android's error-level log, but only while the static isDebug switch is
 * on; it starts out true.
 */
package com.renmelix.tuse.ad.util;

import android.util.Log;

/**
 * use  : 打印工具类
 */
public class Logger {

    /**
     * 是否输出log
     */
    private static boolean isDebug = true;

    public static void outPut(String tag, String str) {
        if (isDebug) {
            Log.e(tag, str);
        }
    }
}
