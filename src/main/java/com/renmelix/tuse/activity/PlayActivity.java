/*
 * Shows the images of one assets folder in a swipeable ImageSwitcher with dots marking the current
 * one, above a drawing board whose menu buttons handle pen, eraser, stroke size, clearing, saving
 * and colour picking. The folder comes from the ImageItem in the intent. imgIds, tips and
 * currentPosition share one index: onTouch moves it and setImageBackground keeps the dots in step.
 * practise is the live DrawView. currentColor and currentSize remember the pen settings, so a
 * cleared board, which is a new DrawView, starts with them. onCreate shows a splash ad helper,
 * then builds the switcher, the board and the menu.
 */
package com.renmelix.tuse.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renmelix.tuse.R;
import com.renmelix.tuse.ad.config.TTAdManagerHolder;
import com.renmelix.tuse.ad.helper.ScreenHelper;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.TiaosebanDialog;
import com.renmelix.tuse.ad.util.Tool;
import com.renmelix.tuse.bean.ImageItem;
import com.renmelix.tuse.plugin.ColorPickerDialog;
import com.renmelix.tuse.plugin.DrawView;
import com.renmelix.tuse.util.FileUtils;
import com.renmelix.tuse.util.MenuButton;
import com.renmelix.tuse.util.SaveDialog;
import com.renmelix.tuse.util.WindowUtil;
import com.renmelix.tuse.util.XiangsuDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves as both the view factory and the touch listener of the one ImageSwitcher built in
 * initSwitcher, so makeView and onTouch act on the same switcher.
 */
public class PlayActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        View.OnTouchListener {
    private GridView mXiangsu;
    private TTAdNative mTTAdNative;
    private LinearLayout mLlayout;
    private ImageItem item;
    private String[] sizeArray;
    /**
     * Holds asset file names, not resource ids; each is opened as fold + "/" + name, and its index
     * matches tips and currentPosition.
     */
    private String[] imgIds;// 图片ID集合
    private ImageSwitcher mImageSwitcher;// 存放图片的切换器
    private ImageView[] tips;// 引导圆点数组
    private LinearLayout linearLayout;// 引导条
    /**
     * Written on ACTION_DOWN and compared with the lift position in onTouch; only the horizontal
     * coordinate is used, so vertical movement has no effect.
     */
    private float downX;// 存放横坐标
    /**
     * The bounds checks in onTouch keep it within 0..imgIds.length-1; it also picks which dot is
     * focused.
     */
    private int currentPosition;// 当前图片的下标
    private ColorPickerDialog dialog;
    /**
     * Opaque black in ARGB; kept apart from the board so the pen button and a cleared board can
     * restore it after the eraser has set white.
     */
    private int currentColor = 0xFF000000;
    private LinearLayout plateLayout;

    /**
     * The board now inside plateLayout; clear replaces it, so handlers read this field at click
     * time instead of holding an earlier board.
     */
    private DrawView practise;
    /**
     * Stroke size remembered across clears; it is applied to a board only through the size dialog
     * or a clear.
     */
    private int currentSize = 5;
    private MenuButton pen;
    private MenuButton eraser;
    private MenuButton size;
    private MenuButton clear;
    private MenuButton album;
    private MenuButton color;
    private TTNativeExpressAd mTTAd;
    private String TAG = "Chuan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initSwitcher, draw and menu, whose findViewById lookups need this
        // layout.
        this.setContentView(R.layout.play);

        // step1:初始化sdk
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        loadScreen();

        this.initSwitcher();
        this.draw();
        this.menu();
    }


    /**
     * 菜单初始化
     */
    public void menu() {
        // Each button gets an icon and a click handler; handlers read practise, currentColor and
        // currentSize when clicked, so they act on whatever board is current then.
        this.pen = PlayActivity.this.findViewById(R.id.play_menu_pen);
        this.pen.setImageResource(R.drawable.play_huabi);
        this.pen.setOnClickListener(v -> {
            Toast.makeText(PlayActivity.this,
                    "您选中了画笔", Toast.LENGTH_SHORT).show();
            if (null != practise) {
                // Restores the remembered colour, undoing the eraser's white; currentColor itself
                // is not changed here.
                practise.setColor(currentColor);
            }
        });
        this.eraser = PlayActivity.this.findViewById(R.id.play_menu_eraser);
        this.eraser.setImageResource(R.drawable.play_xiangpi);
        this.eraser.setOnClickListener(v -> {
            Toast.makeText(PlayActivity.this,
                    "您选中了橡皮", Toast.LENGTH_SHORT).show();
            if (null != practise) {
                // Erasing paints white strokes; currentColor is left as it was so the pen button
                // can switch back.
                practise.setColor(Color.WHITE);
            }
        });

        this.size = PlayActivity.this.findViewById(R.id.play_menu_size);
        this.size.setImageResource(R.drawable.play_xiangsu);
        this.size.setOnClickListener(v -> {
            // Passes an empty id list; the listener inside ShowXiangsu does the actual size
            // update.
            ShowXiangsu(new ArrayList<>());
        });
        this.clear = PlayActivity.this.findViewById(R.id.play_menu_clear);
        this.clear.setImageResource(R.drawable.play_qingkong);
        this.clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing swaps in a fresh DrawView instead of wiping the old one; removeAllViews
                // drops the old board with its strokes.
                plateLayout.removeAllViews();
                practise = new DrawView(PlayActivity.this);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                practise.setLayoutParams(param);
                // Carries the remembered settings over: after choosing size 12 and red, a clear
                // keeps drawing at 12 in red. After the eraser, currentColor still holds the pen
                // colour, so the new board draws in that colour, not white.
                practise.setSize(currentSize);
                practise.setColor(currentColor);
                plateLayout.addView(practise);
            }
        });
        this.album = PlayActivity.this.findViewById(R.id.play_menu_album);
        this.album.setImageResource(R.drawable.play_xiangce);
        this.album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Renders the board as shown into a bitmap, saved under a random UUID plus ".png"
                // so each save gets a new file name.
                Bitmap bitmap = PlayActivity.this.createViewBitmap(practise);
                FileUtils fileUtils = new FileUtils();
                // saveBitmap reports the outcome as a boolean, which picks the message string.
                if (fileUtils.saveBitmap(UUID.randomUUID() + ".png", bitmap)) {
                    // Success and failure both show the same SaveDialog, each with its own
                    // message.
                    PlayActivity.this.showDialogAd(R.string.play_save_success);
                } else {
                    PlayActivity.this.showDialogAd(R.string.play_save_error);
                }
            }
        });

        this.color = PlayActivity.this.findViewById(R.id.play_menu_color);
        this.color.setImageResource(R.drawable.play_tiaoseban);
        this.color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new picker is built on each click and kept in dialog; its callback updates
                // both the remembered colour and the current board, then opens TiaosebanDialog.
                dialog = new ColorPickerDialog(PlayActivity.this, "调色板",
                        new ColorPickerDialog.OnColorChangedListener() {
                            public void colorChanged(int color) {
                                currentColor = color;
                                practise.setColor(currentColor);
                                showDialogTiaoseban();

                            }
                        });
                dialog.show();
            }
        });
    }

    /**
     * 画板初始化
     */
    public void draw() {
        // plateLayout is the container that clear later empties and refills.
        this.plateLayout = PlayActivity.this.findViewById(R.id.play_plate_layout);
        // The first board gets a full-size layout but no explicit size or colour; the pen, size,
        // colour and clear controls set those later.
        practise = new DrawView(PlayActivity.this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        practise.setLayoutParams(param);
        this.plateLayout.addView(practise);
    }

    /**
     * 切换器初始化
     */
    public void initSwitcher() {
        // Expects the ImageItem under "item"; its fold names the assets folder whose listing
        // drives both the switcher and the dots.
        item = (ImageItem) this.getIntent().getSerializableExtra("item");

        // 获取图片ID集合
        try {
            // AssetManager.list gives the file names inside the folder, not full paths, so later
            // opens prefix the folder.
            imgIds = this.getResources().getAssets().list(item.getFold());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mImageSwitcher = this.findViewById(R.id.imageSwitcher1);
        // 给mImageSwitcher设置视图工厂
        mImageSwitcher.setFactory(this);
        // 给mImageSwitcher设置触摸监听器
        mImageSwitcher.setOnTouchListener(this);

        // 初始化引导圆点
        linearLayout = this.findViewById(R.id.viewGroup);
        // One dot per image, all unfocused until setImageBackground marks the current one.
        tips = new ImageView[imgIds.length];
        for (int i = 0; i < imgIds.length; i++) {
            ImageView img = new ImageView(this);
            tips[i] = img;
            // 圆点按包裹内容显示，左右各留3的间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.rightMargin = 3;
            layoutParams.leftMargin = 3;

            // 将图添加到布局中
            img.setBackgroundResource(R.drawable.page_indicator_unfocused);
            linearLayout.addView(img, layoutParams);// 往布局中添加图像
        }
        // 首次加载时候的位置
        currentPosition = this.getIntent().getIntExtra("position", 0);// 当前图片的索引号
        // 设置第一个图片的显示
        // 通过流的方式读取assets目录下的文件
        try (InputStream in = this.getAssets().open(item.getFold() + "/" + imgIds[currentPosition])) {
            // The start index comes from the "position" extra, default 0, and must lie within
            // imgIds. Try-with-resources closes the stream after createFromStream reads it. On an
            // IOException no image is set and the error is only printed.
            mImageSwitcher.setImageDrawable(Drawable.createFromStream(in, ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
        setImageBackground(currentPosition);// 调用方法使当前页面的图标与其匹配--也就是换图的时候，小圆点也换
    }

    @Override
    public View makeView() {
        // ImageSwitcher calls this when setFactory installs the factory, once for each of its two
        // child views, and alternates between them on each setImageDrawable.
        ImageView imageView = new ImageView(this);
        // 按图片宽高比调整边界
        imageView.setAdjustViewBounds(true);
        /*
         * 宽度包裹内容，高度按屏幕比例缩放
         */
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                WindowUtil.getHeightScaleValue(this, 300)));
        return imageView;
    }

    /**
     * 设置选中的tip的背景
     */
    private void setImageBackground(int selectItems) {
        // Visits every dot, so the previous focus is cleared without being tracked; a selectItems
        // outside 0..tips.length-1 leaves every dot unfocused.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {// 选中位置的圆点使用聚焦背景
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i]
                        .setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled; moves are ignored, so a swipe is judged only
        // by where the finger lands and where it lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                downX = event.getX();// 横坐标赋值
                break;
            case MotionEvent.ACTION_UP:// 松手
                // Example: down at 300 and up at 120 gives lastX < downX, which moves to the next
                // image; up at 450 moves back. Any difference, even one pixel, counts, and equal X
                // changes nothing.
                float lastX = event.getX();// 当前坐标
                if (lastX > downX) {// 如果向右滑动
                    // Moving back stops at index 0 with a toast.
                    if (currentPosition > 0) {
                        // 播放向右滑动的动画效果
                        mImageSwitcher.setInAnimation(AnimationUtils
                                .loadAnimation(getApplication(), R.anim.left_in));
                        mImageSwitcher
                                .setOutAnimation(AnimationUtils.loadAnimation(
                                        getApplication(), R.anim.right_out));
                        // The index is decremented before the open, so the stream loads the newly
                        // selected image; the modulo leaves an in-range index unchanged.
                        currentPosition--;
                        try (InputStream in = this.getAssets().open(item.getFold()
                                + "/"+
                                imgIds[currentPosition
                                        % imgIds.length])) {
                            mImageSwitcher.setImageDrawable(Drawable
                                    .createFromStream(in, ""));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setImageBackground(currentPosition);// 调用方法使当前页面的图标与其匹配--也就是换图的时候，小圆点也换
                    } else {
                        Toast.makeText(getApplication(), "已经是第一张", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                if (lastX < downX) {// 如果向左滑动
                    // Moving forward stops at the last index, imgIds.length - 1, with a toast.
                    if (currentPosition < imgIds.length - 1) {
                        // 播放向左滑动的动画效果
                        mImageSwitcher.setInAnimation(AnimationUtils
                                .loadAnimation(getApplication(),
                                        R.anim.right_in));
                        mImageSwitcher.setOutAnimation(AnimationUtils
                                .loadAnimation(getApplication(),
                                        R.anim.lift_out));
                        // Incremented before loading, the same as the backward case.
                        currentPosition++;
                        // 设置要显示的图片资源
                        try (InputStream in = this.getAssets().open(item.getFold()
                                + "/"+
                                imgIds[currentPosition])) {
                            mImageSwitcher.setImageDrawable(Drawable
                                    .createFromStream(in, ""));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setImageBackground(currentPosition);// 调用方法使当前页面的图标与其匹配--也就是换图的时候，小圆点也换
                    } else {
                        Toast.makeText(getApplication(), "到了最后一张", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
        }
        // Returning true on ACTION_DOWN is what makes the matching ACTION_UP arrive here.
        return true;// 不用关心过程
    }


    /**
     * 画板保存的实现
     */
    public Bitmap createViewBitmap(View view) {
        // Needs a laid-out view, since Bitmap.createBitmap rejects a zero width or height.
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1200 board takes 5,184,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view onto the bitmap-backed canvas at the view's own size.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 加载开屏广告
     */
    private void loadScreen() {
        // Reads the stored Constants.Screen value, writes the other constant back and shows the
        // helper that matches the value read. Successive openings therefore alternate between the
        // two splash helpers. An unset or unrecognised value takes the else branch.
        if (Tool.getShareValue(Constants.Screen) == Constants.PANGOLIN) {
            Tool.setShareValue(Constants.Screen, Constants.TENCENT);
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(PlayActivity.this);
        }
        else {
            Tool.setShareValue(Constants.Screen, Constants.PANGOLIN);
            ScreenHelper.create(getApplicationContext()).showTencentScreen(PlayActivity.this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the express ad only when one has been set.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    private void showDialogAd(int resId) {
        // Takes a string resource id, not text; the toast resolves it, then the SaveDialog opens.
        Toast.makeText(PlayActivity.this, resId, Toast.LENGTH_SHORT).show();
        SaveDialog saveDialog = new SaveDialog(PlayActivity.this);
        saveDialog.show();
    }
    private void showDialogTiaoseban() {
        TiaosebanDialog tiaosebanDialog = new TiaosebanDialog(PlayActivity.this);
        tiaosebanDialog.show();
    }

    /*******************************************
     * 选择画笔大小dialog
     *******************************************/
    public void ShowXiangsu(List<String> ids) {

        // The callback applies the chosen size to the current board and keeps it for a cleared one.
        XiangsuDialog dialog = new XiangsuDialog(PlayActivity.this, ids, new XiangsuDialog.PaintSizeListener() {
            @Override
            public void onPaintSizeSelected(int size) {
                // The toast shows the size followed by "ss", e.g. "8ss".
                Toast.makeText(PlayActivity.this, size + "ss", Toast.LENGTH_SHORT).show();
                currentSize = size;
                practise.setSize(size);
            }
        });
        dialog.show();
    }


}
