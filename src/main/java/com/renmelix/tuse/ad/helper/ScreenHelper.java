/*
 * Loads one interstitial ad from either of two ad SDKs through one shared helper, and shows it
 * over the given activity once it arrives. The Pangolin path uses the TTAdNative created once in
 * the constructor. The Tencent path makes a new UnifiedInterstitialAD on each call. Failures are
 * only logged, under this class's simple name, and nothing is retried.
 */
package com.renmelix.tuse.ad.helper;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.Logger;

import java.util.List;

/**
 * 插屏广告的加载，请求到后在activity上展示
 */
public class ScreenHelper {

    private String TAG = ScreenHelper.class.getSimpleName();
    private static ScreenHelper instance;
    private final TTAdNative mTTAdNative;// 穿山甲用到的广告接口
    private UnifiedInterstitialAD iad;// 腾讯插屏广告

    public ScreenHelper(Context context) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Double-checked lazy singleton; only the context of the first call is used.
     */
    public static ScreenHelper create(Context context){
        if (instance == null) {
            synchronized (ScreenHelper.class){
                if (instance == null) {
                    instance = new ScreenHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲的插屏广告
     */
    public void showPangolinScreen(Activity activity){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        // Asks for an express interstitial with an ad count of one; the result arrives later on
        // this listener.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG,"pangolin onError : code = "+ code +" message = "+ message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list shows nothing and logs nothing; if more than one ad came
                // back, only the first would be shown.
                if (ads != null && ads.size() > 0) {
                    ads.get(0).showInteractionExpressAd(activity);
                }
            }
        });
    }

    /**
     * 腾讯的插屏广告
     */
    public void showTencentScreen(Activity activity){
        // Stored in a field so that onADReceive can reach the ad while it is under construction;
        // loadAD must run after this assignment.
        iad = new UnifiedInterstitialAD(activity, Constants.Tencent_SCREEN_ID, new UnifiedInterstitialAD.UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                iad.show();
            }

            @Override
            public void onNoAD(AdError error) {
                Logger.outPut(TAG,"tencent onNoAD : code = "+ error.getErrorCode() +" message = "+ error.getErrorMsg());
            }
        });
        iad.loadAD();
    }
}
