/*
 * Builds the collapsing toolbar text binding from a root view. The one-argument constructor gets a
 * view array, and the private one casts each slot and hands three of them to the base.
 * Construction marks the binding dirty and asks for a rebind, and executeBindings later only
 * clears that flag.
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

public final class CollapsingToolbarTextBinding extends CollapsingToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131296340, 1);
        sViewsWithIds.put(2131296805, 2);
        sViewsWithIds.put(2131296804, 3);
        sViewsWithIds.put(2131296819, 4);
    }

    public CollapsingToolbarTextBinding(View view) {
        // The private constructor reads slots 0 to 4, so the array must hold at least 5 entries.
        this(view, ViewDataBinding.r0(view, 5, sViewsWithIds));
    }

    // Takes the views of the layout, mapped by id.
    private CollapsingToolbarTextBinding(View view, Object[] objArr) {
        // Slot 3 goes in as the toolbar, slot 2 as the collapsing layout and slot 4 as the text
        // view. A view of another type in any slot throws ClassCastException.
        super(view, (Toolbar) objArr[3], (CollapsingToolbarLayout) objArr[2], (TextView) objArr[4]);

        dirtyFlags = -1L;

        AppBarLayout appBarLayout = (AppBarLayout) objArr[1];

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
