/*
 * Keeps the button's text from growing beyond 1.2 times its unscaled size as the system font scale
 * rises. onFinishInflate derives the unscaled size from the inflated text size and the current
 * scale. onConfigurationChanged reapplies the unscaled size times the capped scale whenever the
 * scale changes, and both methods share textScaleState.
 */
package com.samsung.android.utilityapp.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import textscale.TextScaleState;

public class GGCommonButton extends AppCompatButton {
    public final TextScaleState textScaleState;

    public GGCommonButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TextScaleState state = new TextScaleState();
        state.fontScale = 1.0F;
        textScaleState = state;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        TextScaleState state = this.textScaleState;
        if (configuration != null) {
            float fontScale = configuration.fontScale;
            // The new scale is compared with the stored, possibly capped, value: once a scale of
            // 1.5 has been stored as 1.2, a later 1.5 still differs and just reapplies the same
            // 1.2 size.
            if (fontScale != state.fontScale) {
                state.fontScale = fontScale;
                // Font scaling is capped at 1.2x
                if (fontScale > 1.2F) {
                    state.fontScale = 1.2F;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, state.baseTextSize * state.fontScale);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        TextScaleState state = this.textScaleState;
        state.fontScale = getResources().getConfiguration().fontScale;
        float textSize = getTextSize();
        float fontScale = state.fontScale;
        // Size the text would have at a font scale of 1.0
        float baseTextSize = state.baseTextSize = textSize / fontScale;
        // Example: 45px text inflated at scale 1.5 gives an unscaled size of 30px. The scale is
        // capped to 1.2 only after that size is taken, so the text is set to 36px.
        if (fontScale > 1.2F) {
            state.fontScale = 1.2F;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * state.fontScale);
    }
}
