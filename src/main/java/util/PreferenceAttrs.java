package util;

import com.samsung.android.utilityapp.common.R;

/**
 * Styleable arrays that the preference controls obtain.
 */
public final class PreferenceAttrs {
    /** Index 0: the radio button's margin, a dimension. */
    public static final int[] radioButtonPreference = R.styleable.RadioButtonPreference;
}
