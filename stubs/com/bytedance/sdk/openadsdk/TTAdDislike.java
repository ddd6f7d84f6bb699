package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangolin ad SDK (not served): the answer of the SDK's own "close this ad" panel.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
