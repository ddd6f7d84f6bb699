/*
 * Shows a dialog that the back key cannot close, with yes and no buttons and a frame holding one
 * native express ad from the Tencent ad SDK (com.qq.e). onCreate inflates dialog_camera, makes the
 * window transparent and full width, and wires the buttons through initView. It then sets up the
 * ByteDance ad manager and starts the Tencent ad request. The request answers asynchronously: the
 * first returned ad view is rendered into the frame and kept in mAdView, so that onStop can
 * destroy it. Yes posts MessageEvent("1") on the default EventBus and dismisses; no only
 * dismisses.
 */
package com.renmelix.tuse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.renmelix.tuse.R;
import com.renmelix.tuse.ad.activity.RewardVideoActivity;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.bean.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private FrameLayout mADLayout;
    private Button mBtYes,mBtNo;
    private String TAG = "CameraDialog";


    private TTAdNative mTTAdNative;
    private boolean mExpressHasShowDownloadActive = false;
    private TTNativeExpressAd mExpressTTAd1;
    /**
     * Set only in onADLoaded; stays null when no ad arrives before the dialog stops.
     */
    private NativeExpressADView mAdView;

    public CameraDialog(@NonNull Context context) {
        super(context);
        // Kept because the ad request needs a Context once onCreate runs.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera);
        // With setCancelable(false) the back key leaves the dialog open, so the button handlers'
        // dismiss() calls are the way it closes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);


        // The transparent window background lets only the layout's own drawables show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(
                R.color.transparent)));
        // Full screen width, height of the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Must follow setContentView, because findViewById searches the content just set. It must
        // also precede the ad request, which receives mADLayout as assigned here.
        initView();

        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        showTencentInfoAllFlow(mADLayout,context);
    }

    /**
     * Builds and fires a single ad request that fills ad_layout. Results come back through the
     * listener, which only logs every callback except onADLoaded.
     */
    public void showTencentInfoAllFlow(final FrameLayout ad_layout, final Context context){
        // Asks for full width with automatic height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_TENCENT_APP_ID", Constants.Tencent_INFO_FLOW_ID_ALL, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG,"tencent NoAD : code "+adError.getErrorCode() + " message = "+adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.e(TAG,"tencent onADLoaded = "+adList.size());
                if (adList != null && adList.size() > 0) {
                    // The frame becomes visible only once an ad has arrived; on onNoAD it keeps
                    // the visibility given in the layout.
                    ad_layout.setVisibility(View.VISIBLE);
                    // Only the first ad is used, and it is also stored for onStop to destroy.
                    NativeExpressADView adView = mAdView = adList.get(0);
                    // Clearing first keeps the frame at one child even if ads load more than once.
                    ad_layout.removeAllViews();
                    adView.render();
                    ad_layout.addView(adView);
                }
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
        // Always plays, muted.
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setAutoPlayMuted(true).build();
        nativeExpressAD.setVideoOption(videoOption);
        // Asks for one ad, matching the use of adList.get(0) above.
        nativeExpressAD.loadAD(1);
    }


    /**
     * The ad is released once the dialog has closed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    private void initView() {
        // These ids come from dialog_camera; before setContentView the lookups would return null.
        mADLayout = findViewById(R.id.dialog_camera_frame);
        mBtYes = findViewById(R.id.dialog_camera_yes);
        mBtNo = findViewById(R.id.dialog_camera_no);

        mBtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismiss, so subscribers on the default EventBus hear
                // of the yes choice even though the dialog then closes.
                EventBus.getDefault().post(new MessageEvent("1"));
                dismiss();
            }
        });
        mBtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without posting any event.
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        dismiss();
        Intent intent = new Intent(context,RewardVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
