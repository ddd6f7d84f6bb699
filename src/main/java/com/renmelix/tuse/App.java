/*
 * Runs Tool.init at application start, so stored values are readable before any activity.
 */
package com.renmelix.tuse;

import android.app.Application;

import com.renmelix.tuse.ad.util.Tool;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Tool.init(this);
    }
}
