package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangolin ad SDK (not served): gives the object that requests ads.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no permission, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
