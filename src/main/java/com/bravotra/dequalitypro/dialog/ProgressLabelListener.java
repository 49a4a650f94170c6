/*
 * Mirrors a SeekBar's value into a label while holding the value at a floor of 4.
 */
package com.bravotra.dequalitypro.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

public final class ProgressLabelListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView progressLabel;

    public ProgressLabelListener(TextView progressLabel) {
        this.progressLabel = progressLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // A value below 4, e.g. 2, is pushed back to 4 on the bar and the label shows 4;
        // setProgress re-enters this method with 4, which just writes the same label.
        int p = i;
        if (i < 4) {
            seekBar.setProgress(4);
            p = 4;
        }
        progressLabel.setText(String.valueOf(p));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the floor again when the drag ends, covering a release below 4.
        if (seekBar.getProgress() < 4) {
            seekBar.setProgress(4);
            progressLabel.setText("4");
        }
    }
}
