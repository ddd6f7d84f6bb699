/*
 * Dialog that loads one native express ad from the ByteDance ad SDK into mADLayout. Tapping
 * tv_dialog_know dismisses the dialog and starts RewardVideoActivity. The constructor creates
 * mTTAdNative, and onCreate then sets up the window, runs initView and calls load. In the load
 * callback the first ad gets an interaction listener and is rendered; on render success its view
 * is added, centered, to the layout. Download-type ads also get a download listener that sets
 * mExpressHasShowDownloadActive on the first active callback. onStop destroys the loaded ad.
 */
package com.renmelix.tuse.util;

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
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renmelix.tuse.R;
import com.renmelix.tuse.ad.activity.RewardVideoActivity;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.Logger;
import com.renmelix.tuse.ad.util.Tool;

import java.util.List;

public class SaveDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    /**
     * The activity's application context, used for the ad SDK, screen measurement and starting
     * RewardVideoActivity; starting from a non-Activity context is why onClick adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public SaveDialog(@NonNull Activity activity) {
        super(activity);
        context = activity.getApplicationContext();
        this.activity = activity;
        // Created in the constructor, before onCreate, so load() can use it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        //在代码中支持权限动态请求
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    private String TAG = "SaveDialog";


    private LinearLayout mADLayout;

    private TTAdNative mTTAdNative;
    /**
     * Goes only from false to true, on the first onDownloadActive callback of a download-type ad.
     */
    private boolean mExpressHasShowDownloadActive = false;
    private TTNativeExpressAd mExpressTTAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        // Not cancelable: neither outside touches nor the back key close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(
                R.color.transparent)));
        // Full screen width, height of the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
        // Runs after initView because showPangolinInfoFlow clears mADLayout straight away.
        load();
    }

    private void load(){
        showPangolinInfoFlow();
    }
    private void showPangolinInfoFlow(){
        Logger.outPut(TAG,"showPangolinInfoFlow");
        // Drops any earlier ad view before a new request.
        mADLayout.removeAllViews();
        // Requested width in dp is the screen width converted by Tool.px2dip minus 25. For
        // example, 360 from px2dip gives a 335-wide slot.
        int width = Tool.px2dip(context,Tool.getScreenWidth(context)) - 25;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width,0)
                .setImageAcceptedSize(640,320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

                Logger.outPut(TAG,"onError ："+" code = "+code+" message = "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // With no ad nothing is added, and the layout keeps the visibility it had.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Kept in a field so onStop can destroy it.
                mExpressTTAd1 = ads.get(0);
                // The listener is bound before render(), since onRenderSuccess on that listener is
                // where the view is placed.
                bindAdListener( mExpressTTAd1);
                mExpressTTAd1.render();
            }

            private void bindAdListener(TTNativeExpressAd ad) {
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG," pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG," pangolin onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG," pangolin onRenderFail : code = "+code +" message = "+msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG," pangolin onRenderSuccess");
                        // Clearing keeps a single ad view; it is added at wrap-content size and
                        // centered.
                        mADLayout.removeAllViews();
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER;
                        mADLayout.addView(view,lp);
                        mADLayout.setVisibility(View.VISIBLE);
                    }
                });
                // Only download-type ads get the download listener; for others the method returns
                // here.
                if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
                {
                    return;
                }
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

    /**
     * The ad is released once the dialog has closed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Null when no ad loaded before the dialog stopped.
        if (mExpressTTAd1 != null) {
            mExpressTTAd1.destroy();
        }
    }

    private void initView() {
        mADLayout = findViewById(R.id.ll_ad_layout);
        // The dialog itself is the listener, so this view is the only one that triggers onClick.
        findViewById(R.id.tv_dialog_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, then the reward activity starts in a new task.
        dismiss();
        Intent intent = new Intent(context,RewardVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
