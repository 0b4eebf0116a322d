/*
 * Abstract binding base for toolbars with two buttons. It stores the two buttons, the toolbar and
 * a text view in constructor order, and both FullToolbarBinding and ToolbarButtonsAppBarBinding
 * extend it.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.utilityapp.common.GGCommonButton;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {
    public final GGCommonButton firstButton;
    public final GGCommonButton secondButton;
    public final Toolbar toolbar;
    public final TextView textView;

    public ToolbarButtonsBinding(View view, GGCommonButton gGCommonButton, GGCommonButton gGCommonButton2, Toolbar toolbar, TextView textView) {
        super(view);
        this.firstButton = gGCommonButton;
        this.secondButton = gGCommonButton2;
        this.toolbar = toolbar;
        this.textView = textView;
    }

}
