package com.qq.e.ads.nativ;

/**
 * Stand-in for the Tencent ad SDK (not served): the size an express ad is asked for. The
 * stand-in's placeholder ads take whatever size their container gives them.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
