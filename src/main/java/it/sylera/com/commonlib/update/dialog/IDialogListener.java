/*
 * Receives a dialog's confirm and cancel choices.
 */
package it.sylera.com.commonlib.update.dialog;

public interface IDialogListener {
    void confirm();

    void cancel();
}
