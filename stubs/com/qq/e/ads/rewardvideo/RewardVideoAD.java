package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK (not served): one reward video. A request answers at once with a
 * placeholder; there is no video, and showing it is logged.
 */
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        // Answers at once; Tencent's SDK answers after loading.
        listener.onADLoad();
    }

    public void showAD() {
        Log.i("TencentAd", "reward video shown: slot " + posId + " over " + context);
    }

    public interface RewardVideoADListener {
        void onADLoad();

        void onError(AdError error);
    }
}
