// Stand-in for Material's CheckableImageButton under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.internal;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageButton;

public class CheckableImageButton extends AppCompatImageButton {
    // Checked, and checkable.
    public boolean f;
    public boolean g = true;

    public CheckableImageButton(Context context) {
        super(context);
    }
}
