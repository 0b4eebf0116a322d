/*
 * Base app bar model: the constructor hands kclazz and context, each with its parameter name, to
 * e_2.e and stores neither of them.
 */
package com.google.android.material.appbar.model;

import android.content.Context;

import p1.e_2;

import t1.b;

public class AppBarModel<T> {
    public interface OnClickListener {
    }

    public AppBarModel(b kclazz, Context context) {
        e_2.e(kclazz, "kclazz");
        e_2.e(context, "context");
    }
}
