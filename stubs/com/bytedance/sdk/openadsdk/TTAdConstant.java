package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangolin ad SDK (not served): the interaction type of an ad that downloads an
 * app.
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
