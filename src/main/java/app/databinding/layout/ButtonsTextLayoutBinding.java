/*
 * Concrete binding for the two-button text layout with no variables. executeBindings just resets
 * the dirty flags, and hasPendingBindings is true while any bit is set.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ButtonsTextLayoutBinding extends ButtonsTextBinding {
    /**
     * Static table from view id keys to slot indices 1 to 5, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131296797, 1);
        sViewsWithIds.put(2131296400, 2);
        sViewsWithIds.put(2131296369, 3);
        sViewsWithIds.put(2131296371, 4);
        sViewsWithIds.put(2131296403, 5);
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

    public ButtonsTextLayoutBinding(View view, Button button, Button button2, TextView textView) {
        super(view, button, button2, textView);
    }
}
