/*
 * Hands itself to the shared RewardVideoHelper's Pangolin loader and finishes within the same
 * onCreate.
 */
package com.renmelix.tuse.ad.activity;

import android.app.Activity;
import android.os.Bundle;

import com.renmelix.tuse.ad.helper.RewardVideoHelper;

/**
 * 展示一条穿山甲激励视频，然后关闭
 */
public class RewardVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardVideoHelper.create(getApplicationContext()).loadRewardVideoPangolin(this);
        // Finishes without waiting; a loaded video is shown later from the load callback.
        finish();
    }
}
