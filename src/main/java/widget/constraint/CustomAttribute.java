/*
 * Holds one typed custom attribute value and builds such values from XML. parseAttributes reads
 * the styled attribute set of the parser's current element and collects a name plus a single value
 * with its type code. It stores a new CustomAttribute under that name in the caller's map, and
 * setValue picks the field to fill from mType.
 */
package widget.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import enums.EnumOrdinals;

public final class CustomAttribute {
    public boolean mBooleanValue;
    public int mColorValue;
    public float mFloatValue;
    public int mIntegerValue;
    public String mStringValue;
    public int mType;

    public CustomAttribute() {
    }

    /**
     * Copies only the type from the given attribute and takes the value from obj; if obj's class
     * does not fit that type, a cast in setValue can throw ClassCastException.
     */
    public CustomAttribute(CustomAttribute customAttribute, Object obj) {
        this.mType = customAttribute.mType;
        setValue(obj);
    }

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap hashMap) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.CUSTOM_ATTRIBUTE);
        int indexCount = obtainStyledAttributes.getIndexCount();
        String str = null;
        Object obj = null;
        int type = 0;
        // When several value attributes appear, each overwrites obj and type, so the last index
        // read wins.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                str = obtainStyledAttributes.getString(index);
                if (str != null && str.length() > 0) {
                    // Only the first letter is upper-cased, so "textColor" becomes "TextColor"; an
                    // empty name stays empty.
                    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
                }
            } else if (index == 1) {
                obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
                type = 6;
            } else if (index == 3) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                type = 3;
            } else if (index == 2) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                type = 4;
            } else if (index == 7) {
                // Indices 7 and 4 both give type 7; index 7's dimension is passed once more
                // through TypedValue.applyDimension with the display metrics before being stored.
                obj = Float.valueOf(TypedValue.applyDimension(1, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                type = 7;
            } else if (index == 4) {
                obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
                type = 7;
            } else if (index == 5) {
                // Missing values fall back to the defaults given in these calls: NaN for the
                // float, -1 for the integer, 0 for colors and false for the boolean.
                obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
                type = 2;
            } else if (index == 6) {
                obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
                type = 1;
            } else if (index == 8) {
                obj = obtainStyledAttributes.getString(index);
                type = 5;
            }
        }
        // An entry is added only when both a name and a value were found, and an existing entry
        // under the same name is replaced.
        if (!(str == null || obj == null)) {
            CustomAttribute customAttribute = new CustomAttribute();
            customAttribute.mType = type;
            customAttribute.setValue(obj);
            hashMap.put(str, customAttribute);
        }
        // The TypedArray is recycled after the entry has been built.
        obtainStyledAttributes.recycle();
    }

    public final void setValue(Object obj) {
        // The field is chosen by the ordinal EnumOrdinals returns for mType, not by mType itself;
        // an ordinal outside 0 to 6 leaves every field untouched.
        switch (EnumOrdinals.ordinalOf(this.mType)) {
            case 0:
                this.mColorValue = ((Integer) obj).intValue();
                return;
            case 1:
                this.mFloatValue = ((Float) obj).floatValue();
                return;
            case 2:
            case 3:
                this.mIntegerValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.mStringValue = (String) obj;
                return;
            case 5:
                this.mBooleanValue = ((Boolean) obj).booleanValue();
                return;
            case 6:
                this.mFloatValue = ((Float) obj).floatValue();
                return;
            default:
                return;
        }
    }
}
