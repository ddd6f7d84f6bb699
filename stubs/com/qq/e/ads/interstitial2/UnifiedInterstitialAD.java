package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK (not served): one interstitial ad. A request answers at once
 * with a placeholder; showing it is logged.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        // Answers at once; Tencent's SDK answers after loading.
        listener.onADReceive();
    }

    public void show() {
        Log.i("TencentAd", "interstitial shown: slot " + posId + " over " + activity);
    }

    public interface UnifiedInterstitialADListener {
        void onADReceive();

        void onNoAD(AdError error);
    }
}
