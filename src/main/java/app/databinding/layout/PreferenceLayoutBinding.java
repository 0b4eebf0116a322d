package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

/**
 * Views arrive already resolved through the constructor. Nothing here sets dirtyFlags, so it
 * starts at the field default of 0.
 */
public final class PreferenceLayoutBinding extends LinearLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(16908312, 1);
        sViewsWithIds.put(2131296525, 2);
        sViewsWithIds.put(16908310, 3);
        sViewsWithIds.put(16908304, 4);
        sViewsWithIds.put(2131296693, 5);
        sViewsWithIds.put(2131296397, 6);
        sViewsWithIds.put(2131296715, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending; cleared only by executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    public PreferenceLayoutBinding(View view, SeslLinearLayoutCompat seslLinearLayoutCompat) {
        super(view, seslLinearLayoutCompat);
    }
}
