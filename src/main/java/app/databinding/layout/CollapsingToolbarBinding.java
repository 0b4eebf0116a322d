/*
 * Abstract binding base that keeps a toolbar, its collapsing toolbar layout and a text view. The
 * constructor takes the toolbar first, unlike the field order, so subclasses must pass the views
 * in that order.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView textView;
    public final Toolbar toolbar;

    public CollapsingToolbarBinding(View view, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbarLayout, TextView textView) {
        super(view);
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.textView = textView;
    }

}
