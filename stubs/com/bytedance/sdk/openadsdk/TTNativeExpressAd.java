package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangolin ad SDK (not served): one placeholder ad. Its view is a plain grey
 * view with the word 广告; render reports success with that view at the slot's size. It opens a
 * web page (no app download) and has no filter words. destroy is logged under the tag Pangolin.
 */
public class TTNativeExpressAd {
    private final AdSlot adSlot;
    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        listener.onRenderSuccess(view, adSlot.getExpressViewAcceptedWidth(),
                adSlot.getExpressViewAcceptedHeight());
    }

    /**
     * Only logs; the real SDK shows an interstitial over the activity.
     */
    public void showInteractionExpressAd(Activity activity) {
        Log.i("Pangolin", "interstitial shown: slot " + adSlot.getCodeId() + " over " + activity);
    }

    public int getInteractionType() {
        return 2; // a web page, not a download
    }

    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    /**
     * A tap on the placeholder opens the SDK's own close panel over the activity, with one reason;
     * picking it answers onSelected.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        String[] reasons = {"不感兴趣"};
        view.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setItems(reasons, (dialog, which) -> callback.onSelected(which, reasons[which]))
                .show());
    }

    /**
     * Ignored here, while the SDK shows this dialog instead of its own close panel.
     */
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        Log.i("Pangolin", "express ad destroyed: slot " + adSlot.getCodeId());
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
