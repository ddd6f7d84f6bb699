package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangolin ad SDK (not served): a reason a user may give for closing an ad.
 */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
