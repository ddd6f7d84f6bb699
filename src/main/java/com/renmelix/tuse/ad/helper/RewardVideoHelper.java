/*
 * Requests one reward video from either of two ad SDKs through one shared helper, and shows it as
 * soon as it loads. The Pangolin path goes through a TTAdNative made once in the constructor from
 * TTAdManagerHolder's manager. The Tencent path builds a new RewardVideoAD on each call. Load
 * errors are only logged, under this class's simple name, and nothing is retried.
 */
package com.renmelix.tuse.ad.helper;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.Logger;

/**
 * 激励视频的加载，请求到后展示
 */
public class RewardVideoHelper {

    private String TAG = RewardVideoHelper.class.getSimpleName();
    private static RewardVideoHelper instance;
    private final TTAdNative mTTAdNative;// 穿山甲用到的广告接口
    private RewardVideoAD rewardVideoAD;// 腾讯激励视频

    public RewardVideoHelper(Context context) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Double-checked lazy singleton: only the first call's context builds the TTAdNative, and the
     * contexts of later calls are ignored.
     */
    public static RewardVideoHelper create(Context context){
        if (instance == null) {
            synchronized (RewardVideoHelper.class){
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲的激励视频
     */
    public void loadRewardVideoPangolin(Activity activity){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CHUANSHANJIA_VIDEO_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG,"pangolin onError : code = "+ code +" message = "+ message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Shows over the activity passed to the load call, which the listener captures;
                // loading is asynchronous, so this runs some time after the call returns.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * 腾讯的激励视频
     */
    public void loadRewardVideoTencent(Activity activity){
        // Kept in a field because the listener must reach the ad it is passed to, while that ad is
        // still being constructed.
        rewardVideoAD = new RewardVideoAD(activity, Constants.Tencent_REWARD_VIDEO_ID, new RewardVideoAD.RewardVideoADListener() {
            @Override
            public void onADLoad() {
                rewardVideoAD.showAD();
            }

            @Override
            public void onError(AdError error) {
                Logger.outPut(TAG,"tencent onError : code = "+ error.getErrorCode() +" message = "+ error.getErrorMsg());
            }
        });
        // Loading starts only here, after the listener is in place; onADLoad then shows the ad.
        rewardVideoAD.loadAD();
    }
}
