/*
 * Shows one banner ad from either the Pangolin SDK or the Tencent SDK inside a caller-supplied
 * FrameLayout, and keeps each network's current banner so it can be released. Instances come from
 * create, which hands out one shared object built with the first Context it receives. The Pangolin
 * path clears the container, requests an express banner sized to the screen width at a 7:1 ratio,
 * and adds the view only once it renders. The Tencent path replaces any previous
 * UnifiedBannerView, adds the new one at a 6.4:1 ratio and then loads it. destroyAd releases
 * whatever banners the two fields hold.
 */
package com.renmelix.tuse.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.Logger;
import com.renmelix.tuse.ad.util.Tool;
import com.renmelix.tuse.ad.view.DislikeDialog;

import java.util.List;
import java.util.Locale;

/**
 * 类似于广点通的支持图片轮播的广告
 */
public class BannerHelper {

    private String TAG = BannerHelper.class.getSimpleName();
    private final Context context;
    private static BannerHelper instance;

    public BannerHelper(Context context) {
        this.context = context;
    }
    /**
     * Double-checked lazy singleton. The lock is ScreenHelper.class, the same one
     * InformationFlowHelper.create uses. A Context passed on later calls is ignored.
     */
    public static BannerHelper create(Context context){
        if (instance == null) {
            synchronized (ScreenHelper.class){
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Created on the first Pangolin request and reused for later ones.
     */
    private TTAdNative mTTAdNative;// 穿山甲用到的广告接口
    private UnifiedBannerView bv;// 腾讯广告控件

    /**
     * 穿山甲的轮播图
     * @param mBannerExpressContainer 装广告的布局
     * @param activity 需要activity的Context
     */
    public void showPangolinBanner(FrameLayout mBannerExpressContainer, Activity activity){
        // Cleared before the request, so the container stays empty if loading or rendering fails.
        mBannerExpressContainer.removeAllViews();
        //创建TTAdNative对象,用于调用广告请求接口
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        // 设置期望的广告宽度以及高度,单位为DP
        float expressWidth = Tool.px2dip(context,Tool.getScreenWidth(context));// 自适应宽度
        // Height is one seventh of the width: a width of 360 from px2dip gives about 51.43, a 7:1
        // banner.
        float expressHeight = expressWidth/7;
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setCodeId(Constants.PANGOLIN_BANNER_ID)
                    .setSupportDeepLink(true)
                    .setNativeAdType(1)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(640,320)//拉取图片的尺寸
                    .build();

            // Results arrive through callbacks. The surrounding catch only covers exceptions
            // thrown while building the slot or issuing the request.
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.outPut(TAG,"pangolin onError : code = "+ code +" message = "+ message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger.outPut(TAG,"pangolin onNativeExpressAdLoad");
                    // An empty or missing list leaves the container cleared and the previous
                    // banner object untouched.
                    if (ads == null || ads.size() == 0){
                        return;
                    }
                    // Only the first returned ad is used; any earlier banner is destroyed before
                    // the reference is replaced.
                    if (mBannerTTAd != null) {
                        mBannerTTAd.destroy();
                    }
                    mBannerTTAd = ads.get(0);
                    // The listener is attached before render() so that the render callbacks reach
                    // it.
                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Logger.outPut(TAG,"pangolin onAdClicked");

                        }
                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.outPut(TAG,"pangolin onAdShow");
                        }
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Logger.outPut(TAG,"pangolin onRenderFail");
                        }
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Logger.outPut(TAG,"pangolin onRenderSuccess");

                            //返回view的宽高
                            mBannerExpressContainer.removeAllViews();
                            mBannerExpressContainer.addView(view);
                        }
                    });
                    // Passing false selects the SDK's default dislike popup, which needs the
                    // Activity.
                    bindBannerDislike(mBannerTTAd,false, mBannerExpressContainer,activity);//创意负反馈 用户在控件上关闭广告
                    mBannerTTAd.render();//开始渲染广告
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With customize set, an ad with no filter words gets no dislike handler at all. On either
     * path, a dislike only clears the container; the ad object stays held in mBannerTTAd.
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customize, FrameLayout mBannerExpressContainer, Activity activity){
        if (customize){
            //使用自定义dislike弹出样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context,words);
            dislikeDialog.setOnDislikeItemClick(s -> mBannerExpressContainer.removeAllViews());
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mBannerExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Latest Pangolin banner; it is destroyed when a newer load replaces it and in destroyAd.
     */
    private TTNativeExpressAd mBannerTTAd;

    public void showTencentBanner(FrameLayout mLayout, Activity activity){
        // 这里展示广告的容器装载了广告控件
        mLayout.removeAllViews();
        // The old view is destroyed before a new one is built; the container was already cleared
        // above.
        if (bv != null) {
            bv.destroy();
        }
        bv = new UnifiedBannerView(activity, "TENCENT_APP_ID_PLACEHOLDER", "", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                String str = String.format(Locale.getDefault(),"tencent onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                Logger.outPut(TAG,"tencent onNoAD = "+ str);
            }
            @Override
            public void onADReceive() {
                Logger.outPut(TAG,"tencent onADReceive");
            }
            @Override
            public void onADExposure() {
                Logger.outPut(TAG,"tencent onADExposure");
            }
            @Override
            public void onADClosed() {
                Logger.outPut(TAG,"tencent onADClosed");
            }
            @Override
            public void onADClicked() {
                // getExt may return null, in which case an empty string is logged in place of the
                // click URL.
                Logger.outPut(TAG,"tencent onADClicked : "+(bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }
            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG,"tencent onADLeftApplication");
            }
            @Override
            public void onADOpenOverlay() {
                Logger.outPut(TAG,"tencent onADOpenOverlay");

            }
            @Override
            public void onADCloseOverlay() {
                Logger.outPut(TAG,"tencent onADCloseOverlay");

            }
        });
        // 设置广告轮播时的切换间隔
        bv.setRefresh(30);
        // Added to the container before loadAD, sized by getUnifiedBannerLayoutParams.
        mLayout.addView(bv, getUnifiedBannerLayoutParams(activity));

        //发起广告请求，加载广告数据
        if (null != bv) {
            bv.loadAD();
        }
    }
    /**
     * Width is the full display width in pixels, and height is that width divided by 6.4 and
     * rounded: 1080 gives 168.75, stored as 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);//获取屏幕的高宽
        // 设置Banner的宽高比为6.4:1
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    // 外部调用
    public void destroyAd(){
        // Each network's banner is released only if one was created; the two checks are
        // independent of each other.
        if (bv != null) {
            bv.destroy();
        }
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
        }
    }

}
