/*
 * A radio button with two text colours, read from the CustomRadioButton styleable with the
 * inherited text colour as the default for each; it applies the matching colour whenever its
 * checked state changes.
 */
package com.bravotra.dequalitypro.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bravotra.dequalitypro.R;

/** A bottom tab whose text colour follows its checked state (textColorSelected / textColorUnselected). */
public class CustomRadioButton extends AppCompatRadioButton {
    private final int selectedColor;
    private final int unselectedColor;

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButton);
        selectedColor = a.getColor(R.styleable.CustomRadioButton_textColorSelected, getCurrentTextColor());
        unselectedColor = a.getColor(R.styleable.CustomRadioButton_textColorUnselected, getCurrentTextColor());
        a.recycle();
        // Needed here because any setChecked call made during super construction saw both fields
        // still 0 and skipped setting the colour.
        setTextColor(isChecked() ? selectedColor : unselectedColor);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // setChecked runs inside the super constructor, before the colours are read.
        if (selectedColor != unselectedColor) {
            setTextColor(checked ? selectedColor : unselectedColor);
        }
    }
}
