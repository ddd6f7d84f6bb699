package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Pangolin ad SDK (not served): one placeholder reward video. There is no video;
 * showing it is logged.
 */
public class TTRewardVideoAd {
    private final AdSlot adSlot;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i("Pangolin", "reward video shown: slot " + adSlot.getCodeId() + " over " + activity);
    }
}
