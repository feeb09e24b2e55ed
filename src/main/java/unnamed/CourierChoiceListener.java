/*
 * Forwards a courier pick for an order row to a DialogSubmitListener with tag 2, which is built
 * once from the same arguments.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.List;

/** 2: the courier chosen for an order row; the order goes to the courier when there is room (DialogSubmitListener's courier step). */
public final class CourierChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final DialogSubmitListener step;

    public CourierChoiceListener(List couriers, PaketYonetimActivity activity, OrderInfo order, String title, ArrayList assigned, List orders,
                                 TextView status, LinearLayout row, byte kind) {
        this.kind = kind;
        // The step is created here, so it keeps the couriers, assigned list, status view and row
        // given at construction.
        this.step = new DialogSubmitListener(couriers, activity, order, title, assigned, orders, status, row, (byte) 2);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kind 2 acts; any other kind ignores the click.
        switch (this.kind) {
            case 2:
                step.onClick(dialog, which);
                return;
        }
    }
}
