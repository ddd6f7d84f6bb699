/*
 * Builds a grid of drawing subjects for one category chosen by the "type" intent extra. Each
 * ImageItem pairs a display title with an assets folder and takes that folder's last listed file
 * as its icon. MainImageAdapter shows the list in the grid, and the same list is kept so the click
 * listener can find the tapped item by position. Tapping one of the first eight entries opens
 * PlayActivity with the item, whose folder then feeds its image switcher; later entries open
 * SeemovieDialog with the item instead.
 */
package com.renmelix.tuse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.renmelix.tuse.R;
import com.renmelix.tuse.ad.util.SeemovieDialog;
import com.renmelix.tuse.bean.ImageItem;
import com.renmelix.tuse.util.MainImageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends BaseActivity {

    private GridView typeGridView;// 九宫格

    /**
     * Filled once in onCreate and shared by the adapter and the click listener, so a position
     * means the same item in both.
     */
    private List<ImageItem> list;

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.type);

        this.typeGridView = this.findViewById(R.id.type_gridview);
        this.list = new ArrayList<ImageItem>();

        // Types 0 to 5 each add a fixed set of entries; the checks are exclusive, so only one set
        // is added, and any other value leaves the list and the grid empty.
        int type = this.getIntent().getIntExtra("type", 0);
        if(type == 0){

            // Titles may repeat between entries; the folder name, not the title, identifies the
            // images.
            this.list.add(this.getItem("蛇", "she"));
            this.list.add(this.getItem("小白兔", "xiaobaidu"));
            this.list.add(this.getItem("鸭子", "yazi"));
            this.list.add(this.getItem("老鼠", "laoshu"));
            this.list.add(this.getItem("兔子", "tuzi"));
            this.list.add(this.getItem("猫头鹰", "maotouying"));
            this.list.add(this.getItem("小猫", "xiaomo"));
            this.list.add(this.getItem("小猫", "xiaomao"));
            this.list.add(this.getItem("蜗牛", "woniu"));
            this.list.add(this.getItem("小鱼", "yu2"));
            this.list.add(this.getItem("鱼", "yu"));
            this.list.add(this.getItem("青蛙", "qingwa"));
            this.list.add(this.getItem("狮子", "shizi"));
            this.list.add(this.getItem("大象", "daxiang"));
            this.list.add(this.getItem("小狗", "xiaogou"));
            this.list.add(this.getItem("猎豹", "liebao"));
            this.list.add(this.getItem("豹子", "baozi"));
            this.list.add(this.getItem("袋鼠", "daishu"));
            this.list.add(this.getItem("小猫", "xiaomao3"));
            this.list.add(this.getItem("无尾熊", "wuweixong"));
            this.list.add(this.getItem("小鹿", "lu"));
            this.list.add(this.getItem("鲸鱼", "jingyu"));
            this.list.add(this.getItem("熊猫", "xingmao"));
            this.list.add(this.getItem("骆驼", "luotuo"));
            this.list.add(this.getItem("章鱼", "zhangyu"));
            this.list.add(this.getItem("豆虫", "douchong"));
            this.list.add(this.getItem("鹦鹉", "yingwu"));
            this.list.add(this.getItem("小马", "xiaoma"));
            this.list.add(this.getItem("猴子", "houzi"));
            this.list.add(this.getItem("蝴蝶", "yudie"));
            this.list.add(this.getItem("乌龟", "wugui"));
            this.list.add(this.getItem("猫头鹰", "maitouying"));
            this.list.add(this.getItem("狐狸", "huli"));
        }
        if(type == 1){
            this.list.add(this.getItem("狮子", "ktshizi"));
            this.list.add(this.getItem("鳄鱼", "kteyu"));
            this.list.add(this.getItem("狼", "ktlang"));
            this.list.add(this.getItem("北极熊", "ktbeijixong"));
            this.list.add(this.getItem("兔子", "kttuzi"));
            this.list.add(this.getItem("小熊", "kaxiaoxong"));
            this.list.add(this.getItem("小猴子", "kthouzi"));
            this.list.add(this.getItem("企鹅", "ktqie2"));
            this.list.add(this.getItem("企鹅", "ktqie"));
            this.list.add(this.getItem("小浣熊", "kthuanxong"));
            this.list.add(this.getItem("牛", "ktniu"));
            this.list.add(this.getItem("蝙蝠", "ktbianfu"));
            this.list.add(this.getItem("猪", "ktzhu2"));
            this.list.add(this.getItem("猪", "ktzhu"));
            this.list.add(this.getItem("小猫", "ktmao"));
            this.list.add(this.getItem("蜻蜓", "ktqingting"));
            this.list.add(this.getItem("海豹", "kthaibao"));
            this.list.add(this.getItem("犀牛", "ktxiniu"));
        }
        if (type == 2) {
            this.list.add(this.getItem("桃子", "sgtao"));
            this.list.add(this.getItem("菠萝", "sgbuoluo"));
            this.list.add(this.getItem("樱桃", "sgyingtao"));
            this.list.add(this.getItem("蓝梅", "sglanmei"));
            this.list.add(this.getItem("花生", "sghuasheng"));
            this.list.add(this.getItem("梨", "sgli"));
            this.list.add(this.getItem("香蕉", "sgxiangjiao"));
            this.list.add(this.getItem("草莓", "sgcaomei"));
            this.list.add(this.getItem("葡萄", "sgputao"));
        }
        if (type == 3) {
            this.list.add(this.getItem("萝卜", "scluobo"));
            this.list.add(this.getItem("西红柿", "scxinhongshi"));
            this.list.add(this.getItem("洋葱", "scyangcong"));
            // A folder can belong to more than one category; this entry is built from the same
            // folder as one in type 2.
            this.list.add(this.getItem("花生", "sghuasheng"));
        }
        if(type == 4){
            this.list.add(this.getItem("鼠", "sxshu"));
            this.list.add(this.getItem("牛", "sxniu"));
            this.list.add(this.getItem("虎", "sxhu"));
            this.list.add(this.getItem("兔", "sxtu"));
            this.list.add(this.getItem("龙", "sxlong"));
            this.list.add(this.getItem("蛇", "sxshe"));
            this.list.add(this.getItem("马", "sxma"));
            this.list.add(this.getItem("羊", "sxyang"));
            this.list.add(this.getItem("猴", "sxhou"));
            this.list.add(this.getItem("鸡", "sxji"));
            this.list.add(this.getItem("狗", "sxgou"));
            this.list.add(this.getItem("猪", "sxzhu"));
        }
        if(type == 5){
            // Entries in this category have empty titles, so only the folder and its icon tell
            // them apart.
            this.list.add(this.getItem("", "tzyu"));
            this.list.add(this.getItem("", "tz1"));
            this.list.add(this.getItem("", "tz2"));
            this.list.add(this.getItem("", "tz3"));
            this.list.add(this.getItem("", "tz4"));
            this.list.add(this.getItem("", "tz5"));
            this.list.add(this.getItem("", "tz6"));
            this.list.add(this.getItem("", "tz7"));
            this.list.add(this.getItem("", "tz8"));
            this.list.add(this.getItem("", "tz9"));
            this.list.add(this.getItem("", "tz10"));
            this.list.add(this.getItem("", "tz11"));
            this.list.add(this.getItem("", "tz12"));
            this.list.add(this.getItem("", "tz13"));
            this.list.add(this.getItem("", "tz14"));

        }


        this.typeGridView.setAdapter(new MainImageAdapter(
                TypeActivity.this, this.list));

        // 添加子项的监听器
        this.typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                // position indexes list directly, because the adapter was built from the same
                // list.
                ImageItem item = list.get(position);

                // Positions 0 to 7 open the board directly; from 8 on, e.g. the ninth entry, the
                // dialog is shown and receives the item.
                if(position > 7){
                    ShowMovieDialog(item);
                }else{
                    Intent intent = new Intent();
                    // The item travels as a Serializable extra under "item", the key PlayActivity
                    // reads. No "position" is sent, so PlayActivity starts at its first image.
                    intent.putExtra("item",item);
                    intent.setClass(TypeActivity.this, PlayActivity.class);

                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 生成ImagItem
     */
    public ImageItem getItem(String title,String fold){


        // Each item built runs an asset listing through getIcon to pick its icon.
        ImageItem item = new ImageItem();
        item.setImage(this.getIcon(fold));
        item.setTitle(title);
        item.setFold(fold);
        return item;
    }

    public String getIcon(String fold){
        String icon = "";
        try {
            // The icon is the last name in the folder listing; the empty string is returned only
            // when the listing throws an IOException.
            String[] imgIds = this.getResources().getAssets().list(fold);
            icon = imgIds[imgIds.length -1];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return icon;
    }
    public void ShowMovieDialog(ImageItem item){
        SeemovieDialog seemovieDialog = new SeemovieDialog(TypeActivity.this,item);
        seemovieDialog.show();

    }

}
