package com.samsung.android.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's game service: this device has none, so it is unavailable and knows no
 * games.
 */
public class SemGameManager {
    public static boolean isAvailable() {
        return false;
    }

    public List<String> getGameList() {
        return new ArrayList<>();
    }
}
