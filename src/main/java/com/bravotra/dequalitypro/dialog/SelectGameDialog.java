/*
 * Holds a host activity, a dialog field and a listener whose interface has one no-argument
 * callback per choice, six in all; nothing here builds or shows the dialog.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public final class SelectGameDialog {
    public final Activity activity;
    public AlertDialog dialog;
    public ChooseGameListener listener;

    public SelectGameDialog(Activity activity) {
        this.activity = activity;
    }

    public interface ChooseGameListener{
        void CN();

        void LOLM();

        void UAM();

        void NZ();

        void CN_HD();

        void UWO();

    }
}
