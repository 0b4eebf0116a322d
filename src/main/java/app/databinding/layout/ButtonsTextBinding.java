/*
 * Abstract binding base holding two buttons and a text view, stored in constructor order: first
 * button, second button, then text.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsTextBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView textView;

    public ButtonsTextBinding(View view, Button button, Button button2, TextView textView) {
        super(view);
        this.firstButton = button;
        this.secondButton = button2;
        this.textView = textView;
    }
}
