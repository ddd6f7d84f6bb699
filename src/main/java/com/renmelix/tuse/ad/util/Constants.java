/*
 * Collects the app's fixed values in static fields: storage paths, the two ad network codes, ad
 * slot and app ids for each network, ad kind labels, agreement page addresses and picture category
 * codes. The dialogs read them directly: SaveDialog requests its feed ad with
 * PANGOLIN_INFO_FLOW_ID_ALL and TencentAppId, and SeemovieDialog compares a stored value against
 * PANGOLIN and TENCENT to choose which network plays the next reward video. Several fields are not
 * final, so any code can reassign them at run time.
 */
package com.renmelix.tuse.ad.util;

import android.os.Environment;

/**
 * @ClassName: Constants
 * @Description: App的常量
 */

public class Constants {

    public static final String ROOTPATH = "sketch";

    /**
     * sdcard path
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/";

    /**
     * 内部存储键值对的key
     */
    public static String IS_FIRST_START = "IS_FIRST_START";

    /**
     * 渠道号
     */
    public static final int ChannelId = 9;
//    腾讯
    public static int TENCENT = 2;
//    穿山甲
    public static int PANGOLIN = 1;
    /**
     * SaveDialog.showTencentInfoAllFlow passes this as the app id argument when it builds the
     * Tencent NativeExpressAD.
     */
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";
    public static final String PANGOLIN_APPID = "YOUR_PANGOLIN_APP_ID";
    /**
     * 视频广告ID
     */
    public static String CHUANSHANJIA_VIDEO_ID = "YOUR_PANGOLIN_VIDEO_ID";
    public static final String Tencent_REWARD_VIDEO_ID = "YOUR_TENCENT_REWARD_VIDEO_ID";

    /**
     * 穿山甲展示信息流广告
     */
    public static String PANGOLIN_BANNER_ID = "";
    public static String PANGOLIN_COOPEN_ID = "YOUR_PANGOLIN_COOPEN_ID";
    public static String PANGOLIN_INFO_FLOW_ID = "";
    public static String PANGOLIN_SCREEN_ID = "";
    /**
     * 穿山甲 展示全部信息流广告id
     */
    public static String PANGOLIN_INFO_FLOW_ID_ALL = "YOUR_PANGOLIN_INFO_FLOW_ID_ALL";
//    腾讯展示全部信息流广告
    public static String Tencent_INFO_FLOW_ID_ALL = "";
    public static final String Tencent_Banner_ID = "";
    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";
    public static final String Tencent_INFO_FLOW_ID = "";
    public static final String Tencent_SCREEN_ID = "";

    /**
     * These labels name ad kinds. SeemovieDialog uses VIDEO as the key under which it stores the
     * network for the next reward video.
     */
    public static final String Info = "Info";
    public static final String VIDEO = "Video";
    public static final String Banner = "Banner";
    public static final String Screen = "ScreenHelper";
    public static final String Coopen = "Coopen";

    /**
     *  用户协议地址
     */
    public static final String Url_User_XieYi = "http://docs.example/resourcelabel/word/user_agreement.html";
    /**
     * 隐私协议地址
     */
    public static final String Url_YinSi = "http://docs.example/resourcelabel/word/privacy_policy.html";

    /**
     * 常量：
     *       类型：0、动物；
     *            1、卡通；
     *            2、水果；
     *            3、蔬菜；
     *            4、生肖；
     *            5、挑战；
     */
    public static final int TYPE_DONGWU = 0;
    public static final int TYPE_KATONG = 1;
    public static final int TYPE_SHUIGUO = 2;
    public static final int TYPE_SHUCAI = 3;
    public static final int TYPE_SHENGXIAO = 4;
    public static final int TYPE_TIAOZHAN = 5;
}
