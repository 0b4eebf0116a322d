/*
 * Abstract binding base holding four text views. The constructor assigns them in argument order to
 * first, second, third and fourth, whatever order the fields are declared in.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {
    public final TextView fourthText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public FourTextBinding(View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(view);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
    }
}
