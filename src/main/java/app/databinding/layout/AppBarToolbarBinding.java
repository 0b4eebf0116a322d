/*
 * Concrete app bar binding with no bound variables. executeBindings only clears the dirty flags,
 * and hasPendingBindings reports whether any bit is set, both under the same lock.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class AppBarToolbarBinding extends AppBarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * In this class only executeBindings writes it, always to 0, so hasPendingBindings stays false
     * unless code elsewhere sets bits.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131296340, 1);
        sViewsWithIds.put(2131296395, 2);
        sViewsWithIds.put(2131296804, 3);
        sViewsWithIds.put(2131296400, 4);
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

    public AppBarToolbarBinding(View view, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar) {
        super(view, collapsingToolbarLayout, toolbar);
    }

}
