package com.samsung.android.utilityapp.common.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the library's dialogs: subclasses build their dialog in createDialog, with the context
 * the fragment is attached to.
 */
public abstract class SimpleDialogFragment extends DialogFragment {

    protected Dialog mDialog;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected abstract Dialog createDialog();
}
