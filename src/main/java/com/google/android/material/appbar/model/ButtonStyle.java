/*
 * Accepts a background and text color, but stores neither value.
 */
package com.google.android.material.appbar.model;

public final class ButtonStyle {
    public ButtonStyle(int backgroundColor, int textColor) {
    }
}
