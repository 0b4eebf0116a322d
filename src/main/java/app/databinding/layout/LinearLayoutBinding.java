/*
 * Abstract binding base that keeps one linear layout and passes the component and root view to
 * ViewDataBinding with zero observable local fields.
 */
package app.databinding.layout;

import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    public final SeslLinearLayoutCompat linearLayout;

    public LinearLayoutBinding(DataBindingComponent component, View view, SeslLinearLayoutCompat seslLinearLayoutCompat) {
        super(component, view, 0);
        this.linearLayout = seslLinearLayoutCompat;
    }
}
