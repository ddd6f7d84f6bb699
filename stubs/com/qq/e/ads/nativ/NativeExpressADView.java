package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Tencent ad SDK (not served): one placeholder express ad, a plain grey view with
 * the word 广告. render reports success with this view; destroy has nothing to release.
 */
public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("广告");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
    }

    public void render() {
        // Always succeeds synchronously; Tencent's render can fail later.
        listener.onRenderSuccess(this);
    }

    public void destroy() {
    }
}
