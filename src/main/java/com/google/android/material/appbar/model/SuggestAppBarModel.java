/*
 * App bar model for a suggestion with a title, a click listener and a button list. The constructor
 * hands kclazz and context to AppBarModel and passes those two plus buttonListModel to e_2.e. It
 * keeps only the listener, in field a; the title is dropped.
 */
package com.google.android.material.appbar.model;

import android.content.Context;

import p1.e_2;

import t1.b;

public class SuggestAppBarModel<T> extends AppBarModel<T> {
    // Listener notified when the suggestion is clicked.
    public final OnClickListener a;

    public SuggestAppBarModel(b kclazz, Context context, String title, OnClickListener onClickListener, ButtonListModel buttonListModel) {
        super(kclazz, context);
        e_2.e(kclazz, "kclazz");
        e_2.e(context, "context");
        e_2.e(buttonListModel, "buttonListModel");
        this.a = onClickListener;
    }

    public static final class Builder {
        public Builder(Context context) {
            e_2.e(context, "context");
        }
    }
}
