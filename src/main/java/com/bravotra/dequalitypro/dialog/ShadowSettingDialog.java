/*
 * Keeps four shadow level labels, ordered from off through low and medium to high, plus the host
 * activity and a dialog field. The listener returns three strings on save and signals close.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

public final class ShadowSettingDialog {
    public final Activity activity;

    public AlertDialog dialog;
    public final ArrayList<String> shadowLevels = new ArrayList<>(Arrays.asList("关闭", "低", "中", "高"));

    public ShadowSettingDialog(Activity activity){ this.activity = activity;}

    public interface OnClickListener{
        void saveSetting(String quality, String clarity, String dynamic);
        void closeDialog();
    }
}
