// Stand-in for Material's NavigationMenuItemView under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.LinearLayout;

public class NavigationMenuItemView extends LinearLayout {
    // Whether the item is checkable.
    public boolean z;

    public NavigationMenuItemView(Context context) {
        super(context);
    }
}
