/*
 * Builds a preference row binding through mapBindings and keeps only its root layout. It binds no
 * variables: setVariable accepts any id, onFieldChange never reports a change, and executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.utilityapp.common.R;

/**
 * Binding for an 8-view layout. Slot 0 is the root SeslLinearLayoutCompat, and slots 1 to 7 come
 * from sViewsWithIds.
 */
public final class PreferenceLayoutBinding extends LinearLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Keys mix platform ids from android.R with app ids from R, and each maps to a distinct
        // slot.
        sViewsWithIds.put(android.R.id.widget_frame, 1);
        sViewsWithIds.put(R.id.main_container, 2);
        sViewsWithIds.put(android.R.id.title, 3);
        sViewsWithIds.put(android.R.id.summary, 4);
        sViewsWithIds.put(R.id.secondary_summary, 5);
        sViewsWithIds.put(R.id.bottom_divider, 6);
        sViewsWithIds.put(R.id.info_icon, 7);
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

    public PreferenceLayoutBinding(DataBindingComponent component, View view) {
        // mapBindings fills an 8-entry array from the view tree. It passes null for include
        // layouts and uses sViewsWithIds to place the views found only by id.
        this(component, view, mapBindings(component, view, 8, null, sViewsWithIds));
    }

    // Takes the views of the layout, mapped by id; only the root reaches the binding.
    private PreferenceLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (SeslLinearLayoutCompat) bindings[0]);
        ((SeslLinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id, so callers are told each variable was accepted even
        // though none is stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
