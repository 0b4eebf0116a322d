/*
 * Builds the toolbar-with-buttons app bar binding from a root view and an eight-slot array. The
 * private constructor casts the slots and gives the base the buttons in slots 7 and 6, the toolbar
 * in slot 3 and the text view in slot 5. It then tags the root and schedules the first rebind.
 * executeBindings only clears the dirty flag, as there are no variables.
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

public final class ToolbarButtonsAppBarBinding extends ToolbarButtonsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131296340, 1);
        sViewsWithIds.put(2131296805, 2);
        sViewsWithIds.put(2131296804, 3);
        sViewsWithIds.put(2131296494, 4);
        sViewsWithIds.put(2131296818, 5);
        sViewsWithIds.put(2131296366, 6);
        sViewsWithIds.put(2131296365, 7);
    }

    public ToolbarButtonsAppBarBinding(View view) {
        // Slots 0 to 7 are read below, so the array needs at least 8 entries.
        this(view, ViewDataBinding.r0(view, 8, sViewsWithIds));
    }

    // Takes the views of the layout, mapped by id.
    private ToolbarButtonsAppBarBinding(View view, Object[] objArr) {
        // Slot 4 is also cast to TextView, but slot 5 is the one exposed as textView. Any type
        // mismatch in a slot throws ClassCastException.
        super(view, (GGCommonButton) objArr[7], (GGCommonButton) objArr[6], (Toolbar) objArr[3], (TextView) objArr[5]);

        dirtyFlags = -1L;

        AppBarLayout appBarLayout = (AppBarLayout) objArr[1];
        final GGCommonButton gGCommonButton = (GGCommonButton) objArr[7];
        final GGCommonButton gGCommonButton2 = (GGCommonButton) objArr[6];
        final TextView textView = (TextView) objArr[4];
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
