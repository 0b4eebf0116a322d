/*
 * Base for picker dialogs whose content comes from a subclass layout: initCustomView() inflates
 * getLayoutId() and hands the view to bindView(), and cancellation is forwarded to an optional
 * DialogPickerCallback.
 */
package com.samsung.android.utilityapp.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BasePickerDialog extends SimpleDialogFragment {

    protected DialogCallback.DialogPickerCallback mDialogPickerCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = createDialog();
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    protected View initCustomView() {
        // Inflated without a parent and with attachToRoot false, so the returned view stays
        // unattached until the caller adds it somewhere.
        View customView = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        bindView(customView);
        return customView;
    }

    protected int getDialogId() {
        return -1;
    }

    public void setPickerDialogCallback(DialogCallback.DialogPickerCallback dialogPickerCallback) {
        mDialogPickerCallback = dialogPickerCallback;
    }

    protected void onDialogCancel(int dialogId) {
        // With no callback set, the cancellation is dropped without notice.
        if (mDialogPickerCallback != null) {
            mDialogPickerCallback.onCancel(dialogId);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View pickerView);
}
