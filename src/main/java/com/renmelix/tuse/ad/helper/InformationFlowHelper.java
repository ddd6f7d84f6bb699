/*
 * Fills three caller-supplied LinearLayouts with one feed ad each, from either the Pangolin SDK or
 * the Tencent SDK, and holds each network's current three ads so a new load can release them. A
 * single shared instance, built with the first Context, owns the TTAdNative and asks the SDK for
 * permissions at construction. The Pangolin path clears the layouts and requests three express
 * ads. When exactly three arrive, it binds listeners and renders each one; a layout gets its view
 * and becomes visible only on render success, and a dislike hides it again. The Tencent path
 * builds a new loader per call and places the three views directly once they load.
 */
package com.renmelix.tuse.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.Logger;
import com.renmelix.tuse.ad.view.DislikeDialog;

import java.util.List;

/**
 * 信息流的加载
 */
public class InformationFlowHelper {

    private String TAG = InformationFlowHelper.class.getSimpleName();
    private final Context context;
    private static InformationFlowHelper instance;

    public InformationFlowHelper(Context context) {
        this.context = context;
        // Runs once per instance, so the permission request happens only when the shared instance
        // is first created.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }
    /**
     * Same double-checked singleton as BannerHelper.create, sharing its ScreenHelper.class lock;
     * Context arguments on later calls are ignored.
     */
    public static InformationFlowHelper create(Context context){
        if (instance == null) {
            synchronized (ScreenHelper.class){
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    private final TTAdNative mTTAdNative;
    /**
     * Assigned together as a trio in onNativeExpressAdLoad, so a non-null first field means all
     * three are set.
     */
    private TTNativeExpressAd mExpressTTAd1, mExpressTTAd2, mExpressTTAd3;// 穿山甲的信息流广告
    /**
     * Likewise assigned together as a trio in onADLoaded.
     */
    private NativeExpressADView mAdView1, mAdView2, mAdView3;// 腾讯的信息流广告
    /**
     * Set to true by the first download-active callback of any bound download ad and never
     * cleared, so it covers every ad this instance shows.
     */
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * 穿山甲的信息流广告
     * @param layoutList 装广告的布局集合
     * @param activity 需要activity的context
     * @param expressWidth 宽度
     * @param expressHeight 高度
     */
    public void showPangolinInfoFlow(List<LinearLayout> layoutList, Activity activity, float expressWidth, float expressHeight){
        Logger.outPut(TAG,"showPangolinInfoFlow");

        // The list needs at least three layouts; fewer throws IndexOutOfBoundsException here,
        // before any request is made.
        LinearLayout adLayout1 = layoutList.get(0);
        LinearLayout adLayout2 = layoutList.get(1);
        LinearLayout adLayout3 = layoutList.get(2);

        // Emptied up front, so after an error or a rejected batch the slots stay blank.
        adLayout1.removeAllViews();
        adLayout2.removeAllViews();
        adLayout3.removeAllViews();

        // setAdCount(3) matches the three layouts and the exact-count check in the callback.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640,320)//拉取图片的尺寸
                .build();

        //请求信息流广告，加载到3条广告后分别渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG,"onError ： "+ "code = "+ code +" message = "+ message);

            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                // A batch of one or two ads is dropped whole rather than spread over fewer
                // layouts.
                if (ads.size() != 3) {
                    return;
                }
                // Ads from an earlier load are released before the new ones take their places.
                if (mExpressTTAd1 != null) {
                    mExpressTTAd1.destroy();
                    mExpressTTAd2.destroy();
                    mExpressTTAd3.destroy();
                }
                mExpressTTAd1 = ads.get(0);
                // Each ad gets its listener before render() so that onRenderSuccess can move the
                // view into its layout.
                bindAdListener(mExpressTTAd1,adLayout1,activity);
                mExpressTTAd1.render();

                mExpressTTAd2 = ads.get(1);
                bindAdListener(mExpressTTAd2,adLayout2,activity);
                mExpressTTAd2.render();

                mExpressTTAd3 = ads.get(2);
                bindAdListener(mExpressTTAd3,adLayout3,activity);
                mExpressTTAd3.render();

            }
        });

    }

    /**
     * Wires one ad to one layout: render success shows the view, dislike hides the layout, and
     * only download-type ads get a download listener.
     */
    private void bindAdListener(TTNativeExpressAd ad, LinearLayout adLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");

            }
            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail"+" : code = "+code +" message = "+ msg);

            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");

                // Clearing and then adding keeps a single view; VISIBLE undoes a GONE left by an
                // earlier dislike on the same layout.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        //设置dislike弹窗，用户选择后移除广告
        bindDislike(ad,false,activity,adLayout);
        // 只有下载类广告才需要监听下载状态
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }

        // Only onDownloadActive does anything; the other download states are ignored.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag only ever changes from false to true, so later calls change nothing.
                if (!mExpressHasShowDownloadActive) {
                   mExpressHasShowDownloadActive = true;
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });


    }

    /**
     * Both branches hide the layout on dislike (removeAllViews, then GONE) so the slot collapses.
     * With customize set and no filter words, no dislike handler is attached.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customize, Activity activity, LinearLayout adLayout) {
        if (customize){
            //使用自定义dislike弹出样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            // Built with the stored Context, not the Activity passed in.
            final DislikeDialog dislikeDialog = new DislikeDialog(context,words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    adLayout.removeAllViews();
                    adLayout.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 腾讯广告的信息流
     * @param mLayoutList 存放有三个布局的集合，通过这个集合装载广告
     * @param activity 需要activity的Context
     */
    public void showTencentInfoFlow(List<LinearLayout> mLayoutList, Activity activity){
        //需要3个容器，每个容器装载一条广告
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT),"TENCENT_APP_ID_PLACEHOLDER","",new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG,"tencent NoAD : code "+ error.getErrorCode()+" message = "+ error.getErrorMsg());
            }
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Logs 0 for a null list before the null check below.
                Log.e(TAG,"tencent onADLoaded = "+(list == null ? 0 : list.size()));
                // 广告加载成功回调，使用前需要判断是否为null或空

                if (list == null || list.size() == 0){
                    return;
                }
                // As with Pangolin, anything other than exactly three views is ignored. Unlike
                // Pangolin, the layouts were not cleared first, so they keep their old content.
                if (list.size() != 3){
                    return;
                }

                // Views from an earlier load are released before the new ones replace them.
                if (mAdView1 != null) {
                    mAdView1.destroy();
                    mAdView2.destroy();
                    mAdView3.destroy();
                }
                // The layout list is read only here, inside the callback, so a list with fewer
                // than three layouts fails when the ads load rather than at the call.
                LinearLayout adLayout1 = mLayoutList.get(0);
                adLayout1.setVisibility(View.VISIBLE);
                NativeExpressADView adView1 = mAdView1 = list.get(0);
                adLayout1.removeAllViews();
                // render() is called before the view is added to its layout; the same steps repeat
                // for the second and third slots.
                adView1.render();
                adLayout1.addView(adView1);

                LinearLayout adLayout2 = mLayoutList.get(1);
                adLayout2.setVisibility(View.VISIBLE);
                NativeExpressADView adView2 = mAdView2 = list.get(1);
                adLayout2.removeAllViews();
                adView2.render();
                adLayout2.addView(adView2);

                LinearLayout adLayout3 = mLayoutList.get(2);
                adLayout3.setVisibility(View.VISIBLE);
                NativeExpressADView adView3 = mAdView3 = list.get(2);
                adLayout3.removeAllViews();
                adView3.render();
                adLayout3.addView(adView3);
            }
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onRenderFail");
            }
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onRenderSuccess");

            }
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onADExposure");
            }
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onADClicked");
            }
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onADClosed");
            }
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onADLeftApplication");
            }
            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onADOpenOverlay");
            }
            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"tencent onADCloseOverlay");
            }
        });
        // A new NativeExpressAD is built on every call with the stored Context and a full-width,
        // auto-height size. It is configured here before loadAD so that video ads always autoplay,
        // muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)// 视频自动播放策略
                .setAutoPlayMuted(true)// 自动播放时为静音
                .build());
        // Requests three ads, matching the exact-count check in onADLoaded.
        nativeExpressAD.loadAD(3);// 加载3条广告

    }
}
