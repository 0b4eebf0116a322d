package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the device UI fork's linear layout: AppCompat's LinearLayoutCompat.
 */
public class SeslLinearLayoutCompat extends LinearLayoutCompat {
    public SeslLinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
