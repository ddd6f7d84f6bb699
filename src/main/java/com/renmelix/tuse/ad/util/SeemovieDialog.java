/*
 * Shows a dialog offering to unlock a picture item by watching a reward video. Pressing yes checks
 * for an active network, picks the Pangolin or Tencent reward video in turn through a stored
 * value, and opens PlayActivity with the item. Pressing no dismisses the dialog, and without a
 * network only a toast is shown.
 */
package com.renmelix.tuse.ad.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.renmelix.tuse.R;
import com.renmelix.tuse.activity.PlayActivity;
import com.renmelix.tuse.ad.helper.RewardVideoHelper;
import com.renmelix.tuse.bean.ImageItem;

/**
* 观看视频解锁的提示框
*/
public class SeemovieDialog extends Dialog {

    private Activity activity;
    private Context context;
    private Button mSeemovie_yes;
    private Button mSeemovie_no;
    private ImageItem item;


    /**
     * Keeps the activity to launch the video and PlayActivity, its application context for toasts
     * and the network check, and the item that is passed on to PlayActivity.
     */
    public SeemovieDialog(@NonNull Activity context, ImageItem item) {
        super(context);
        this.context = context.getApplicationContext();
        this.activity = context;
        this.item =item;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_seemovie);
        setCanceledOnTouchOutside(true);
        setCancelable(false);//返回键false表示不可点击两者均为true
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The buttons are looked up only after setContentView, which initView relies on.
        initView();
    }




    public void initView(){
     mSeemovie_yes =  this.findViewById(R.id.dialog_seemovie_yes);
     mSeemovie_no = this.findViewById(R.id.dialog_seemovie_no);
        mSeemovie_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean network = isNetworkConnected(context);
                if (network) {
                    Toast.makeText(context, "观看视频后即可成功解锁", Toast.LENGTH_LONG).show();
                    // 穿山甲与腾讯激励视频交替展示
                    int video = Tool.getShareValue(Constants.VIDEO);
                    if (video == Constants.PANGOLIN) {
                        Tool.setShareValue(Constants.VIDEO, Constants.TENCENT);
                        RewardVideoHelper.create(getContext()).loadRewardVideoPangolin(activity);
                    } else {
                        Tool.setShareValue(Constants.VIDEO, Constants.PANGOLIN);
                        RewardVideoHelper.create(getContext()).loadRewardVideoTencent(activity);
                    }
                    // PlayActivity starts right after the video request, carrying the item under
                    // the extra key "item". This branch leaves the dialog open.
                    Intent intent = new Intent();
                    intent.putExtra("item", item);
                    intent.setClass(activity, PlayActivity.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(context, "请检查您的网络状态！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mSeemovie_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * 检查网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
