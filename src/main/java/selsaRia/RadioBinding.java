/*
 * Holds two CustomRadioButton views and a RadioGroup for a small choice layout. The constructor
 * copies these three arguments into final fields.
 */
package selsaRia;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.utils.view.CustomRadioButton;

public final class RadioBinding {
    public final CustomRadioButton firstRadio;
    public final CustomRadioButton secondRadio;
    public final RadioGroup radioGroup;

    public RadioBinding(
        ConstraintLayout contentView,
        CustomRadioButton firstRadio,
        CustomRadioButton secondRadio,
        RadioGroup radioGroup
    ) {
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
    }
}
