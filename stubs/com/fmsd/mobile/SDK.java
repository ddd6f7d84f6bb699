package com.fmsd.mobile;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the game's ad service. There is no ad service here: each call only logs its name
 * and arguments under the tag "SDK", so a run shows what the game asked for, and a splash fails.
 */
public class SDK {
    public static final String TAG = "SDK";

    private static void log(String call, Object... args) {
        Log.i(TAG, call + " " + Arrays.toString(args));
    }

    public static void InitSDK(Activity activity) {
        log("InitSDK", activity);
    }

    public static void ShowSplash(Activity activity, ADStateCallback callback) {
        log("ShowSplash", activity, callback);
        callback.fail();
    }

    public static void ShowBanner(Activity activity) {
        log("ShowBanner", activity);
    }

    public static void ShowInterstitial(Activity activity, boolean flag) {
        log("ShowInterstitial", activity, flag);
    }

    public static void ShowExitAD(Activity activity, boolean flag) {
        log("ShowExitAD", activity, flag);
    }

    public static void OnResume(Activity activity) {
        log("OnResume", activity);
    }

    public static void OnPause(Activity activity) {
        log("OnPause", activity);
    }
}
