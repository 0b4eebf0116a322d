/*
 * Defines a checkbox preference that inflates from XML using the platform checkbox preference
 * style as its default style attribute.
 */
package com.samsung.android.utilityapp.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import com.samsung.android.utilityapp.common.R;

public class RadioButtonPreference extends CheckBoxPreference {

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.checkBoxPreferenceStyle);
        context.getColorStateList(R.color.radio_button_color);
        // Reads the RadioButtonPreference styleable with no default style or resource; the
        // TypedArray is recycled after reading, as the API requires.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.RadioButtonPreference, 0, 0);
        typedArray.getDimension(R.styleable.RadioButtonPreference_radioButtonMargin, 0.0F);
        typedArray.recycle();
    }

}
