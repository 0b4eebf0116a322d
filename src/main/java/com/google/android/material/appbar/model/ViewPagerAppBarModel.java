/*
 * App bar model built over a list of other AppBarModel instances. The five-argument constructor
 * picks the list from mask and delegates to the three-argument one, which calls AppBarModel and
 * hands each argument with its name to e_2.e without storing the list.
 */
package com.google.android.material.appbar.model;

import android.content.Context;

import i1.k_2;

import java.util.List;

import p1.c_2;
import p1.e_2;

import t1.b;

public class ViewPagerAppBarModel<T> extends AppBarModel<T> {
    // Falls back to an empty list when bit 4 of mask is set.
    public ViewPagerAppBarModel(b kclazz, Context context, List appBarModels, int mask, c_2 marker) {
        // Example: mask 4 gives 4 & 4 = 4, so k_2.a replaces appBarModels; mask 3 gives 3 & 4 = 0,
        // so the caller's list is passed on.
        this(kclazz, context, (mask & 4) != 0 ? k_2.a : appBarModels);
    }

    public ViewPagerAppBarModel(b kclazz, Context context, List<? extends AppBarModel<Object>> appBarModels) {
        super(kclazz, context);
        e_2.e(kclazz, "kclazz");
        e_2.e(context, "context");
        e_2.e(appBarModels, "appBarModels");
    }

    public static final class Builder {
        public Builder(Context context) {
            e_2.e(context, "context");
        }
    }
}
