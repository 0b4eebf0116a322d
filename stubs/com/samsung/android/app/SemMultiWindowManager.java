package com.samsung.android.app;

/**
 * Stand-in for the device's multi-window manager: this device shows one app at a time, mode 0.
 */
public class SemMultiWindowManager {
    public int getMode() {
        return 0;
    }
}
