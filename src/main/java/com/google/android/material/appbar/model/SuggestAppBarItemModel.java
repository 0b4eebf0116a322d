/*
 * Suggestion app bar model variant that adds no state of its own. The constructor forwards all
 * five arguments to SuggestAppBarModel, which keeps the click listener, and then passes kclazz,
 * context and buttonListModel to e_2.e again. The nested Builder only takes a context.
 */
package com.google.android.material.appbar.model;

import android.content.Context;

import p1.e_2;

import t1.b;

public class SuggestAppBarItemModel<T> extends SuggestAppBarModel<T> {
    public SuggestAppBarItemModel(b kclazz, Context context, String title, OnClickListener onClickListener, ButtonListModel buttonListModel) {
        super(kclazz, context, title, onClickListener, buttonListModel);
        e_2.e(kclazz, "kclazz");
        e_2.e(context, "context");
        e_2.e(buttonListModel, "buttonListModel");
    }

    public static final class Builder {
        public Builder(Context context) {
            e_2.e(context, "context");
        }
    }
}
