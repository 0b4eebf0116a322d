/*
 * Builds its dialog through createDialog() and carries mSelectedItems across recreation through
 * the saved-instance Bundle.
 */
package com.samsung.android.utilityapp.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

public abstract class BaseConfirmDialog extends SimpleDialogFragment {

    protected int mSelectedItems;
    private static final String ITEMS_SELECTED = "items_selected";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The count is restored before createDialog() runs, so a rebuilt dialog sees the saved
        // value; on first creation the field keeps its prior value.
        if (savedInstanceState != null) {
            mSelectedItems = savedInstanceState.getInt(ITEMS_SELECTED);
        }
        mDialog = createDialog();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        return mDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ITEMS_SELECTED, mSelectedItems);
    }
}
