package com.google.android.material.appbar.model;

import p1.c_2;

public class ButtonModel {
    // Listener notified when the button is clicked.
    public final AppBarModel.OnClickListener a;

    /**
     * Mask 7 sets bits 1, 2 and 4, so text, listener and description all become null.
     */
    public ButtonModel() {
        this(null, null, null, 7, null);
    }

    public ButtonModel(String text) {
        this(text, null, null, 6, null);
    }

    public ButtonModel(String text, AppBarModel.OnClickListener onClickListener) {
        this(text, onClickListener, null, 4, null);
    }

    /**
     * Only the listener is kept; text and description are not stored.
     */
    public ButtonModel(String text, AppBarModel.OnClickListener onClickListener, String description) {
        this.a = onClickListener;
    }

    // Arguments whose bit is set in mask fall back to null.
    public ButtonModel(String text, AppBarModel.OnClickListener onClickListener, String description, int mask, c_2 marker) {
        this((mask & 1) != 0 ? null : text, (mask & 2) != 0 ? null : onClickListener, (mask & 4) != 0 ? null : description);
    }
}
