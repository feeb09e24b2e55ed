// Stand-in for Material's Chip under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.ChipDrawable;

public class Chip extends AppCompatCheckBox {
    // The chip's drawable, which holds its text.
    public ChipDrawable g;
    // The listener the chip forwards its checked changes to.
    public CompoundButton.OnCheckedChangeListener k;

    public Chip(Context context) {
        super(context);
    }
}
