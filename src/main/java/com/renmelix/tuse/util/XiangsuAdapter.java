/*
 * Lists the size strings using the platform's one-line simple_list_item_1 row, one row per entry.
 */
package com.renmelix.tuse.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 像素选择的适配器，每项显示一个大小
 */
public class XiangsuAdapter extends ArrayAdapter<String> {
    public XiangsuAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
