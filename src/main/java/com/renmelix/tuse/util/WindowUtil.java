package com.renmelix.tuse.util;

import android.content.Context;

public class WindowUtil {
    /**
     * 设计稿的高度，单位px
     */
    private static final int DESIGN_HEIGHT = 1280;

    /**
     * A size from the 1280 px high design, scaled to this screen's height.
     */
    public static int getHeightScaleValue(Context context, int value) {
        // Multiplies before dividing to keep precision: 100 on a 1920 px high screen gives 150.
        return value * context.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT;
    }
}
