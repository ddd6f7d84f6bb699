/*
 * Shows a dialog that asks the user to cancel or leave the host activity, with a Pangolin feed ad
 * loaded into its ad frame. The constructor prepares the Pangolin ad client. onCreate then
 * inflates the layout and calls initView before load, because load writes into the frame that
 * initView looks up. Ad results arrive through SDK callbacks that log failures and, on a
 * successful render, place the ad view centered in the frame. A second route loads a Tencent
 * express ad into a frame the caller supplies, and the dialog's own click handler dismisses it and
 * opens the reward video screen.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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

import java.util.List;

/**
 * use : 保存和退出的提示框
 */
public class SaveDialog extends Dialog implements View.OnClickListener {

    /**
     * Application context taken from the activity, used for ad SDK calls, screen metrics and
     * starting the reward video screen.
     */
    private final Context context;
    /**
     * The host activity, kept so the exit button can finish it.
     */
    private Activity activity;
    private String TAG = "SaveDialog";
    private TTAdNative mTTAdNative;
    /**
     * Most recently loaded Pangolin ad, replaced on each successful load.
     */
    private TTNativeExpressAd mExpressTTAd1;
    /**
     * Frame from the layout that receives the rendered ad view. It is null until initView runs.
     */
    private FrameLayout mADLayout;
    /**
     * Set true on the first download progress report of a download-type ad. The code here never
     * resets it.
     */
    private boolean mExpressHasShowDownloadActive = false;
    private Button mTvDialog_Cancel;
    private Button mTvDialog_Exit;

    /**
     * Creates the Pangolin native ad loader from the shared TTAdManagerHolder and asks the holder
     * to request any permissions it needs, all before the dialog is shown.
     */
    public SaveDialog(@NonNull Activity context) {
        super(context);
        this.context = context.getApplicationContext();
        this.activity = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this.context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_savead);
        setCanceledOnTouchOutside(true);
        // Not cancelable: neither the back key nor a touch outside closes the dialog, whatever
        // setCanceledOnTouchOutside(true) above says.
        setCancelable(false);//返回键false表示不可点击两者均为true
        // Gives the window a transparent background so only the layout's own shapes show, and
        // makes it as wide as the screen with its height fitted to the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initView must come before load, because load clears mADLayout at once and would throw if
        // the frame were still null.
        initView();
        load();
    }

    /**
     * Requests one Pangolin express feed ad and, through the listeners bound below, renders it
     * into mADLayout. Each call first empties the frame, so a failed request leaves it blank.
     */
    private void load() {
        Logger.outPut(TAG, "showPangolinInfoFlow");
        //创建信息流广告请求参数AdSlot
        mADLayout.removeAllViews();
        // The requested width is the screen width converted by Tool.px2dip, minus 25. A converted
        // width of 360 asks for an ad 335 wide.
        int width = Tool.px2dip(context, Tool.getScreenWidth(context));
        width -= 25;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged, so the frame stays as empty as load left it.
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result ends here without showing anything.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mExpressTTAd1 = ads.get(0);
                // The interaction listener is attached before render() so the render result
                // reaches onRenderSuccess or onRenderFail.
                bindAdListener(mExpressTTAd1);
                mExpressTTAd1.render(); // 渲染广告
            }

            // Wires the ad's show, click and render callbacks, and adds a download listener only
            // when the ad's interaction type is download.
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
                        Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = "+ msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, " Xiangsu_pangolin onRenderSuccess");
                        //返回view的宽高 单位 px
                        mADLayout.removeAllViews();
                        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        adLayoutParams.gravity = Gravity.CENTER;
                        mADLayout.addView(view, adLayoutParams);
                        mADLayout.setVisibility(View.VISIBLE);
                    }
                });
                // Ads that are not download-type get no download listener, so the method stops
                // here.
                if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return;
                }
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first progress report flips the flag; later reports leave it
                        // true.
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
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                });
            }
        });
    }


    /**
     * Loads one Tencent express ad into adLayout. On load, the frame is emptied and the first
     * returned view is rendered and added; the other callbacks only log.
     */
    public void showTencentInfoAllFlow(final FrameLayout adLayout, Activity activity) {
        // Full width and automatic height, so the ad fills the width of adLayout.
        ADSize adBannerSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD tencentExpressAD = new NativeExpressAD(context, adBannerSize, Constants.TencentAppId, "", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                // A null or empty list ends here and leaves adLayout unchanged.
                if (list == null || list.size() <= 0)
                    return;
                adLayout.setVisibility(View.VISIBLE);
                //返回广告创建的NativeExpressADView后，需要去渲染广告，才能进行广告的展示
                NativeExpressADView adView = list.get(0);
                adLayout.removeAllViews();
                adView.render(); //渲染广告
                adLayout.addView(adView); //添加广告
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
        // Video ads are set to always autoplay, muted, before loadAD is called.
        tencentExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 自动播放策略
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Asks for a single ad; the result comes back through the listener above.
        tencentExpressAD.loadAD(1); // 加载广告
    }

    /**
     * Looks up the ad frame and the two buttons, then binds the exit and cancel actions.
     */
    private void initView() {
//        前台展示信息流广告
        mADLayout = findViewById(R.id.fl_ad);
//        按钮点击选项
        mTvDialog_Cancel = findViewById(R.id.tv_dialog_cancel);
        mTvDialog_Exit = findViewById(R.id.tv_dialog_exit);
//        退出
        mTvDialog_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the host activity finishes, so its window is not
                // left attached.
                dismiss();
                activity.finish();
            }
        });
//       取消
        mTvDialog_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() closes the dialog through the cancel path, so any OnCancelListener a
                // caller set runs before the dialog is dismissed.
                cancel();
            }
        });

    }

    /**
     * Dismisses the dialog and opens RewardVideoActivity. FLAG_ACTIVITY_NEW_TASK is needed because
     * the intent is started from the application context rather than from an activity.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        Intent intent = new Intent(context, RewardVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
