/*
 * Shows a non-cancellable dialog with two buttons and loads a native express ad into its frame as
 * soon as the dialog is created. The constructor prepares the ad client, and onCreate builds the
 * view and then calls load. load requests one ad, renders it, and puts the rendered view into the
 * frame only on success. The ad's dislike choice empties the frame and closes the dialog, and
 * onStop destroys whatever ad was loaded. The "yes" button closes the dialog with a toast, while
 * "no" closes it and opens RewardVideoActivity; showTencentInfoAllFlow is a separate public loader
 * that fills a container the caller supplies.
 */
package com.renmelix.tuse.ad.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.renmelix.tuse.ad.activity.RewardVideoActivity;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.view.DislikeDialog;

import java.util.List;

/**
 * The OnClickListener implemented here serves only the "no" button; the "yes" button gets its own
 * anonymous listener in initView.
 */
public class TiaosebanDialog extends Dialog implements View.OnClickListener {
    private String TAG = "TiaosebanDialog";
    /**
     * Stays null when the dialog is built from a non-Activity context, and that null is then
     * passed on to setDislikeCallback.
     */
    private Activity activity;
    private final Context context;
    /**
     * Holds the ad from the latest successful load so that onStop can destroy it.
     */
    private TTNativeExpressAd mExpressTTAd1;
    /**
     * Latches to true on the first download-progress callback and is never reset.
     */
    private boolean mExpressHasShowDownloadActive = false;
    private TTAdNative mTTAdNative;
    private FrameLayout mADLayout;
    private Button mBtYes;
    private Button mBtNo;

    /**
     * The ad client is created here, before onCreate runs, because load needs mTTAdNative to be
     * non-null.
     */
    public TiaosebanDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The ad's own close panel shows over this activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // 初始化广告位配置
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // 请求广告对应的权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dilog_tiaoseban);
        // With both outside-touch and back-key cancelling disabled, the dialog closes only through
        // its buttons or through the ad's dislike choice.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // Makes the window span the full screen width, while its height follows the content,
        // including an ad added later.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Must run before load, because load dereferences mADLayout.
        initView();

        //真正开始请求广告
        load(mADLayout);

    }

    /**
     * The argument is used only by the dislike callback, while rendering always targets mADLayout;
     * from onCreate the two are the same frame.
     */
    private void load(FrameLayout mExpressContainer) {

        //加载穿山甲广告
        Logger.outPut(TAG, "showPangolinInfoFlow");
        mADLayout.removeAllViews();
        int screenWidth = Tool.getScreenWidth(context);
        int px2dip = Tool.px2dip(context, screenWidth);
        // Subtracts 70 dp for the margins: if Tool.px2dip returns 360, width is 290 dp.
        int width = px2dip - 70;
        // Continuing the example, imageHeight = (int)(290 / 1.78) = (int)162.92 = 162 dp, a
        // roughly 16:9 box.
        int imageHeight = (int) (width / 1.78);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)//广告id
                .setSupportDeepLink(true)
                .setAdCount(1)//请求广告数量为1条
                .setExpressViewAcceptedSize(width, 0)//期望模板广告view的size,单位dp,高度0之自适应
                .setImageAcceptedSize(width, imageHeight)
                .build();
        // The request runs asynchronously, and all results arrive through the listener below,
        // after onCreate has returned.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // If no ad comes back, the frame stays empty and the dialog still shows its
                // buttons.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used, which matches setAdCount(1).
                mExpressTTAd1 = ads.get(0);
                bindAdListener(mExpressTTAd1);
                // The view is not added here; the result of render arrives in onRenderSuccess or
                // onRenderFail.
                mExpressTTAd1.render();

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
                        // Clears the frame again so that a later render replaces the earlier ad
                        // view instead of stacking on top of it.
                        mADLayout.removeAllViews();
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                        mADLayout.addView(view, layoutParams);
                        mADLayout.setVisibility(View.VISIBLE);
                    }
                });
                // Passing false selects the SDK's default dislike panel rather than DislikeDialog.
                bindDislike(ad, false, activity, mExpressContainer);
                // 仅下载类广告需要监听下载状态
                if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return;
                }
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            // The check keeps the assignment to the first progress event only.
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

                    @Override
                    public void onIdle() {
                    }
                });
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final Activity activity, FrameLayout mExpressContainer) {
        // The custom style depends on the ad's filter words; when there are none, no dislike
        // dialog is attached.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog mDislikeDialog = new DislikeDialog(context, words);
            mDislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                // Here the choice only hides the ad container and leaves this dialog open.
                @Override
                public void onItemClick(FilterWord filterWord) {//点击提交后的回调
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(mDislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

            // In the default style, picking a reason both hides the ad and dismisses the whole
            // dialog.
            @Override
            public void onSelected(int position, String value) {
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.GONE);
                dismiss();
            }

            // Cancelling the panel leaves the ad and the dialog as they were.
            @Override
            public void onCancel() {

            }
        });
    }


    //加载腾讯广告
    public void showTencentInfoAllFlow(FrameLayout mContainer,Activity activity) {
        // Uses the context passed to the constructor, and requests a full-width ad whose height
        // adapts to its content. The activity parameter is not read in this method.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID", Constants.Tencent_INFO_FLOW_ID_ALL, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError e) {
                Log.e(TAG, "tencent NoAD : " + "code " + e.getErrorCode() + " message = " + e.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                Log.e(TAG, "tencent onADLoaded = " + nativeExpressADViews.size());
                // Takes only the first view, and removes any earlier children so each load shows a
                // single ad.
                if (nativeExpressADViews != null && nativeExpressADViews.size() > 0) {
                    mContainer.setVisibility(View.VISIBLE);
                    NativeExpressADView mAdView = nativeExpressADViews.get(0);
                    if (mContainer.getChildCount() > 0) {
                        mContainer.removeAllViews();
                    }
                    // The view is added right after render is requested, without waiting for
                    // onRenderSuccess, unlike the load path.
                    mAdView.render();
                    mContainer.addView(mAdView);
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

        // Video ads always autoplay with the sound muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Requests a single ad; the results arrive in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // This is the frame that load and onRenderSuccess fill.
        mADLayout = findViewById(R.id.dialog_frame);

        mBtYes = findViewById(R.id.dialog_tiaoseban_yes);
        mBtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is shown through the stored context, which is still valid after the
                // dialog is dismissed.
                dismiss();
                Toast.makeText(context, "您已更改画笔颜色！可继续创作", Toast.LENGTH_SHORT).show();
            }
        });
        mBtNo = findViewById(R.id.dialog_tiaoseban_no);
        mBtNo.setOnClickListener(this);


    }

    /**
     * The ad is released once the dialog has closed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Null when no ad ever loaded, for example after onError or an empty list.
        if (mExpressTTAd1 != null) {
            mExpressTTAd1.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, so the dialog is already closing when RewardVideoActivity starts.
        dismiss();
        Intent intent = new Intent(context, RewardVideoActivity.class);
        // NEW_TASK lets startActivity work even when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
