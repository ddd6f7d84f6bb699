package com.fmsd.mobile;

/**
 * Stand-in for the ad service's callback: what became of a requested ad.
 */
public interface ADStateCallback {
    void show();

    void ready();

    void fail();

    void close();
}
