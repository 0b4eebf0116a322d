/*
 * Concrete four-text binding with no variables, so executeBindings only zeroes the dirty flags and
 * hasPendingBindings checks them under the same lock.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class FourTextLayoutBinding extends FourTextBinding {
    /**
     * Id keys map to slots 1 to 4, and the static block sets them up once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131296662, 1);
        sViewsWithIds.put(2131296750, 2);
        sViewsWithIds.put(2131296731, 3);
        sViewsWithIds.put(2131296828, 4);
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
            return this.dirtyFlags != 0;
        }
    }

    public FourTextLayoutBinding(View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(view, textView, textView2, textView3, textView4);
    }
}
