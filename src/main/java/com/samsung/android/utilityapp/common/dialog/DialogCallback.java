package com.samsung.android.utilityapp.common.dialog;

import java.util.Calendar;

/**
 * dialog callback interface
 */
public interface DialogCallback {

    /**
     * A callback to receive the negative button click of a dialog.
     */
    interface DialogCancelCallback extends DialogCallback {
        /**
         * Called when user clicks on negative button, Cancel, No, ...
         *
         * @param dialogId id of the dialog
         */
        void negativeButtonClick(int dialogId);
    }

    /**
     * A callback to receive the positive button click of a dialog.
     */
    interface DialogConfirmCallback extends DialogCallback {
        /**
         * Called when user clicks on positive button, OK, Yes, Save, ...
         *
         * @param dialogId id of the dialog
         */
        void positiveButtonClick(int dialogId);
    }

    /**
     * A callback to receive the neutral button click. Unlike the other callbacks it gets no dialog
     * id, so one implementation shared by several dialogs cannot tell which one was clicked.
     */
    interface DialogNeutralCallback extends DialogCallback {
        /**
         * Called when user clicks on neutral button.
         */
        void neutralButtonClick();
    }

    /**
     * A callback to receive a date time chosen in a picker dialog.
     */
    interface DialogPickerCallback extends DialogCallback {

        /**
         * Called when user picks a date time.
         *
         * @param calendar User chosen date time.
         */
        void pickDateTime(Calendar calendar);

        /**
         * Called when the picker dialog is cancelled.
         *
         * @param dialogId id of the dialog
         */
        void onCancel(int dialogId);
    }
}
