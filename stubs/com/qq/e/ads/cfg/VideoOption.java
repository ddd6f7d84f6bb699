package com.qq.e.ads.cfg;

/**
 * Stand-in for the Tencent ad SDK (not served): how video ads play. The stand-in's placeholder ads
 * have no video, so the options are taken and not kept.
 */
public class VideoOption {
    public static class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {
        /**
         * Ignored here, unlike Tencent's builder.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
