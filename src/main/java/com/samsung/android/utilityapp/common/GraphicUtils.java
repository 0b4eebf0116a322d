package com.samsung.android.utilityapp.common;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * Utility Class
 */
public class GraphicUtils {

    /**
     * Convert hex value to RGB color
     *
     * @param hexValue Value to be converted
     * @return Color value
     */
    public static int rgb(String hexValue) {
        // Only hex digits are parsed and the "#" is optional. Any alpha byte is dropped, so
        // "#80FF8800" gives an opaque colour with r=255, g=136, b=0.
        int color = (int) Long.parseLong(hexValue.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The 0.5f offset rounds when callers truncate to int, so 10dp at density 2.75 gives 28.0.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
