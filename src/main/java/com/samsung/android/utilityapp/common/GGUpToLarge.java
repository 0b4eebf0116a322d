/*
 * Limits a TextView's font scaling to 1.2 times its unscaled size. onFinishInflate must run first,
 * because it derives the unscaled size from the inflated one. onConfigurationChanged then
 * reapplies the size when the scale changes. For example, 24 px inflated at scale 1.5 gives a 16
 * px base and an applied 16 × 1.2 = 19.2 px.
 */
package com.samsung.android.utilityapp.common;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.widget.TextView;

public class GGUpToLarge {
    private static final float MAX_TEXT_SCALE = 1.2f;
    private float mCurrentFontScale = 1.0f;
    private float mDefaultTextSize;

    void onFinishInflate(TextView view) {
        if (view == null) {
            return;
        }

        Configuration config = view.getResources().getConfiguration();
        mCurrentFontScale = config.fontScale;
        // Assumes the inflated size already includes the current font scale, so dividing by it
        // recovers the base size.
        mDefaultTextSize = view.getTextSize() / mCurrentFontScale;

        setTextSizeInternal(view);
    }

    void onConfigurationChanged(TextView view, Configuration newConfig) {
        // Compared with the clamped value, so a system scale above 1.2 differs from it and causes
        // a reapply on each configuration change.
        if (newConfig != null && (newConfig.fontScale != mCurrentFontScale)) {
            mCurrentFontScale = newConfig.fontScale;
            setTextSizeInternal(view);
        }
    }

    private void setTextSizeInternal(TextView view) {
        // The stored field is clamped as well, so later comparisons see at most 1.2.
        if (mCurrentFontScale > MAX_TEXT_SCALE) {
            mCurrentFontScale = MAX_TEXT_SCALE;
        }
        if (view != null) {
            // Pixels are used so the system does not apply the font scale a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize * mCurrentFontScale);
        }
    }
}
