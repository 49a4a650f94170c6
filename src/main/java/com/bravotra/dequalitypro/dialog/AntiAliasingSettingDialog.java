/*
 * Holds the option lists for an anti-aliasing settings dialog, plus the host activity and a dialog
 * field that nothing in this class fills; the listener returns the chosen mode, sample count and
 * anisotropy level as strings on save.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

public final class AntiAliasingSettingDialog {
    public final Activity activity;

    public AlertDialog dialog;
    /**
     * The first entry, 关闭, stands for turning anti-aliasing off.
     */
    public final ArrayList<String> antiAliasingModes = new ArrayList<>(Arrays.asList("关闭", "FXAA", "TAA", "MSAA"));
    public final ArrayList<String> sampleCounts = new ArrayList<>(Arrays.asList("1", "2", "4"));
    public final ArrayList<String> anisotropyLevels = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4"));

    public AntiAliasingSettingDialog(Activity activity){
        this.activity = activity;
    }

    public interface OnClickListener{
        void saveSetting(String mode, String sampleCount, String anisotropyLevel);
        void closeDialog();
    }
}
