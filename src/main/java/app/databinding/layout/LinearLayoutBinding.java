package app.databinding.layout;

import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single linear layout.
 */
public abstract class LinearLayoutBinding extends ViewDataBinding {
    public final SeslLinearLayoutCompat linearLayout;

    public LinearLayoutBinding(View view, SeslLinearLayoutCompat seslLinearLayoutCompat) {
        super(view);
        this.linearLayout = seslLinearLayoutCompat;
    }
}
