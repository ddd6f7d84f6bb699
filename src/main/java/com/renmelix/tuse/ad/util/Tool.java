package com.renmelix.tuse.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept between launches, and screen sizes. init must run first; the Application does it.
 */
public class Tool {
    /**
     * Null until init runs. Any get or set before that throws a NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("tuse", Context.MODE_PRIVATE);
    }

    /** A key that was never set gives 0. */
    public static int getShareValue(String key) {
        return preferences.getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        preferences.edit().putInt(key, value).apply();
    }

    /** 屏幕宽度，单位px */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp: 301 px at density 2.0 is 150.5 dp, which gives 151.
        return (int) (pxValue / scale + 0.5f);
    }
}
