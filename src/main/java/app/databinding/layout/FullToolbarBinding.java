/*
 * Builds the full toolbar binding from a root view and an eleven-slot view array. The private
 * constructor casts the slots and passes the base the buttons in slots 9 and 8, the toolbar in
 * slot 3 and the text view in slot 6. It then tags the root and schedules a first rebind. No
 * variables are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.utilityapp.common.GGCommonButton;

public final class FullToolbarBinding extends ToolbarButtonsBinding {

    /**
     * Ten id keys map to slots 1 to 10. Several of the same keys map to other slots in
     * ToolbarButtonsAppBarBinding, so slot numbers cannot be copied between these classes.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131296340, 1);
        sViewsWithIds.put(2131296805, 2);
        sViewsWithIds.put(2131296804, 3);
        sViewsWithIds.put(2131296357, 4);
        sViewsWithIds.put(2131296494, 5);
        sViewsWithIds.put(2131296818, 6);
        sViewsWithIds.put(2131296356, 7);
        sViewsWithIds.put(2131296366, 8);
        sViewsWithIds.put(2131296365, 9);
        sViewsWithIds.put(2131296355, 10);
    }

    public FullToolbarBinding(View view) {
        this(view, ViewDataBinding.r0(view, 11, sViewsWithIds));
    }

    // Takes the views of the layout, mapped by id.
    private FullToolbarBinding(View view, Object[] objArr) {
        // Slot 9 becomes firstButton and slot 8 secondButton. Slot 5 is also a TextView, but only
        // slot 6 reaches the base as textView. A type mismatch in any slot throws
        // ClassCastException.
        super(view, (GGCommonButton) objArr[9], (GGCommonButton) objArr[8], (Toolbar) objArr[3], (TextView) objArr[6]);

        dirtyFlags = -1L;

        AppBarLayout appBarLayout = (AppBarLayout) objArr[1];
        final View view2 = (View) objArr[10];
        final View view3 = (View) objArr[7];
        final View view4 = (View) objArr[4];
        final GGCommonButton gGCommonButton = (GGCommonButton) objArr[9];
        final GGCommonButton gGCommonButton2 = (GGCommonButton) objArr[8];
        final TextView textView = (TextView) objArr[5];
        final Toolbar toolbar = (Toolbar) objArr[3];
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) objArr[2];

        ((RelativeLayout) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

}
