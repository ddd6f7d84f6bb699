/*
 * Builds its content in onCreate from the FilterWord list given to the constructor. Names are
 * collected in the same order as the words, so a ListView position indexes straight back into
 * words. The callback field is filled separately, by setOnDislikeItemClick.
 */
package com.renmelix.tuse.ad.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的不喜欢弹窗：列出广告的过滤词，点击一项后回调并关闭
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Kept as given; onCreate reads it once for the labels, and each click reads it again by
     * position.
     */
    private final List<FilterWord> words;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The callback is used without a null check, so setOnDislikeItemClick must have been
            // called before the first tap.
            onDislikeItemClick.onItemClick(words.get(position));
            dismiss();
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
