/*
 * Pairs a button style with a list of button models; the constructor passes both, each with its
 * name, to e_2.e and keeps neither.
 */
package com.google.android.material.appbar.model;

import java.util.List;

import p1.e_2;

public final class ButtonListModel {
    public ButtonListModel(ButtonStyle buttonStyle, List<? extends ButtonModel> list) {
        e_2.e(buttonStyle, "buttonStyle");
        e_2.e(list, "buttonModels");
    }
}
