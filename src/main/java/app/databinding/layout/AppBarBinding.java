/*
 * Abstract binding base that holds the collapsing toolbar layout and the toolbar of an app bar,
 * both handed in by subclasses after they locate the views.
 */
package app.databinding.layout;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;

    public AppBarBinding(View view, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar) {
        super(view);
        this.collapsingToolbar = collapsingToolbarLayout;
        this.toolbar = toolbar;
    }
}
