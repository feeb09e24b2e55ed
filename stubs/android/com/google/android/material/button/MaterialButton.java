// Stand-in for Material's MaterialButton under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.button;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

public class MaterialButton extends AppCompatButton {
    // Whether the button is checked.
    public boolean q;

    public MaterialButton(Context context) {
        super(context);
    }
}
