/*
 * Keeps one TTAdManager, built when the class loads, and hands that same one to every caller.
 */
package com.renmelix.tuse.ad.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * 穿山甲广告管理的持有类
 */
public class TTAdManagerHolder {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager get() {
        return manager;
    }
}
