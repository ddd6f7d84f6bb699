/*
 * Shows a brush-size picker dialog with a Pangolin native express ad in a frame of its layout.
 * onCreate sets the layout, fills the grid through initView, then creates the ad loader and calls
 * load, which requests one ad whose callbacks render it into the frame and attach dislike and
 * download listeners. A grid tap parses the number out of its label, hands it to PaintSizeListener
 * and dismisses the dialog, and the default dislike path also dismisses it. The loaded ad is kept
 * in a field so onStop can destroy it, and a separate method can fill a given container with a
 * Tencent express ad.
 */
package com.renmelix.tuse.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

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
import com.renmelix.tuse.R;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.Logger;
import com.renmelix.tuse.ad.util.Tool;
import com.renmelix.tuse.ad.view.DislikeDialog;

import java.util.ArrayList;
import java.util.List;

public class XiangsuDialog extends Dialog {
    private final Context context;
    private FrameLayout mADLayout;
    /**
     * Replaced by the caller's list in the constructor, so the labels initView adds go into that
     * same list object, after any entries it already held.
     */
    private List<String> list=new ArrayList<>();
    private GridView mGridView;
    private String TAG="xiangsuDialog";
    private PaintSizeListener listener;
    /**
     * Stays null when the dialog is built from a non-Activity context, and that null is what
     * reaches setDislikeCallback.
     */
    private Activity activity;
    private TTAdNative mTTAdNative;
    /**
     * The single Pangolin ad taken from the load callback; it is held here so onStop can destroy
     * it.
     */
    private TTNativeExpressAd mExpressTTAd1;
    /**
     * Set to true on the first download-progress callback and never reset in this class.
     */
    private boolean mExpressHasShowDownloadActive = false;

    public XiangsuDialog(@NonNull Context context, List<String> list, PaintSizeListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        // The ad's own close panel shows over this activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView and load, since both look up views that exist only once this
        // layout is inflated.
        setContentView(R.layout.dilog_xiangsu);
        setCanceledOnTouchOutside(true);
        // Not cancelable: neither back presses nor touches outside close it, whatever
        // setCanceledOnTouchOutside says. It closes through a size choice or a default-style
        // dislike.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ad loader is created only after the grid is ready, and load needs mTTAdNative, so
        // these three calls must stay in this order.
        initView();
        //step2:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        load(mADLayout);
    }

    /**
     * Appends nine labels to the list and binds them to the grid; calling it again would append a
     * second set of the same nine.
     */
    public void initView(){
        mADLayout = findViewById(R.id.xiangsu_frame);
        list.add("2像素");
        list.add("5像素");
        list.add("8像素");
        list.add("12像素");
        list.add("15像素");
        list.add("18像素");
        list.add("21像素");
        list.add("24像素");
        list.add("27像素");
        mGridView = findViewById(R.id.xiangsu_gridView);
        mGridView.setAdapter(new XiangsuAdapter(context,list));
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
              // The label text minus its suffix is the size, for example "12像素" becomes "12",
              // which parseInt turns into 12.
              String size = list.get(position).replace("像素", "");
              // With no listener a tap does nothing, and the dialog stays open.
              if (listener != null) {
                  listener.onPaintSizeSelected(Integer.parseInt(size));
                  dismiss();
              }
        });
    }

    /**
     * Sizes and requests one express ad; the result arrives asynchronously in the listener below,
     * which renders it into mADLayout.
     */
    private void load(FrameLayout mADLayout){

        Logger.outPut(TAG, "showPangolinInfoFlow");
        // Clears whatever an earlier load left in the frame before the new request.
        mADLayout.removeAllViews();

        int px = Tool.getScreenWidth(context);
        // The screen width is turned into dp because the ad slot sizes below are given in dp.
        int screenWidth = Tool.px2dip(context,px);

        // Example: a 1080 px screen at density 3 gives 360 dp, and subtracting 70 leaves an ad
        // width of 290 dp.
        screenWidth = screenWidth - 70;

        int codeWidth = screenWidth;

        // Passed as the express view height, so no fixed height is requested.
        int codeHeight = 0;

        // Sets a 1.78:1 image box; with a width of 290 this is 290 / 1.78 = 162.9, truncated to
        // 162.
        int ImageAcceptedHeight = (int) (codeWidth / 1.78);
        //feed广告请求类型参数
        //step3:创建信息流广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)
                .setSupportDeepLink(true)
                .setAdCount(1)       //请求广告数量为1条
                .setExpressViewAcceptedSize(codeWidth, codeHeight)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(codeWidth, ImageAcceptedHeight)
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty result leaves the frame as it is, with nothing shown.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching the single-ad request.
                mExpressTTAd1 = ads.get(0);
                bindAdListener(mExpressTTAd1);
                mExpressTTAd1.render(); //调用render开始渲染广告


            }

            private void bindAdListener(TTNativeExpressAd ad) {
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
                        Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, " pangolin onRenderSuccess");
                        //返回view的宽高 单位 dp
                        mADLayout.removeAllViews();
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;

                        mADLayout.addView(view, layoutParams);
                        mADLayout.setVisibility(View.VISIBLE);
                    }
                });
                // The dislike callback is registered with the activity that opened this dialog.
                bindDislike(ad, false, activity, mADLayout);
                // Only ads that start an app download get the download listener; other interaction
                // types stop here.
                if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    return;
                }
                //可选，下载监听设置
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
        });
    }

    //可选。设置广告的关闭按钮
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, FrameLayout mADLayout) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // Without filter words there is nothing to show in the custom panel, so no dislike
            // handling is attached at all.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    mADLayout.removeAllViews();
                    mADLayout.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mADLayout.removeAllViews();
                mADLayout.setVisibility(View.GONE);
                // The dialog is dismissed after the frame is emptied, so a dislike closes the
                // whole picker, not just the ad.
                dismiss();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    // 腾讯广告的代码
    public void showTencentInfoAllFlow(final FrameLayout mExpressContainer, Context context) {
        // Builds a Tencent express ad of full width and automatic height, whose load callback
        // empties the given container and puts the first returned view in it.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID", Constants.Tencent_INFO_FLOW_ID_ALL,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        // adList.size() runs here, before the null test on the next line.
                        Log.e(TAG, "tencent onADLoaded = " + adList.size());
                        if (adList != null && adList.size() > 0) {
                            // The container is made visible before the view is added, so it shows
                            // as soon as the ad is in place.
                            mExpressContainer.setVisibility(View.VISIBLE);
                            // 加载到广告
                            NativeExpressADView nativeExpressADView = adList.get(0);
                            // 清空容器
                            mExpressContainer.removeAllViews();
                            // 渲染广告
                            nativeExpressADView.render();
                            // 添加广告到自建的容器中
                            mExpressContainer.addView(nativeExpressADView);
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADCloseOverlay");
                    }
                });
        // 设置视频广告的视频播放策略
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());


        // Requests a single ad; the results arrive in onADLoaded above.
        nativeExpressAD.loadAD(1);

    }

    /**
     * The ad is released once the dialog has closed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mExpressTTAd1 != null) {
            // Only the Pangolin ad is destroyed here; mExpressTTAd1 stays set after destroy, so a
            // later stop calls destroy on it again.
            mExpressTTAd1.destroy();
        }
    }

    /**
     * Receives the size as a plain number parsed from the tapped label, for example 12 for "12像素".
     */
    public interface PaintSizeListener{
        void onPaintSizeSelected(int size);
    }


}
