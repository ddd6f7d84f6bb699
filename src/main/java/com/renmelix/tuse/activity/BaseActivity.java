package com.renmelix.tuse.activity;

import android.app.Activity;

/**
 * 涂色页面的基类
 */
public class BaseActivity extends Activity {
}
