/*
 * Handles a pick in the gift product list. It first runs the shared picker step (kind 5) with the
 * holder, the product list and the button, then saves holder.value as the hediyeUrun setting with
 * a confirmation text.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The loyalty gift product was picked: it is shown and stored. */
public final class GiftSelectListener implements DialogInterface.OnClickListener {
    public final ValueHolder holder;
    public final AyarlarActivity activity;
    public final ArrayList products;
    public final Button button;

    public GiftSelectListener(ValueHolder holder, AyarlarActivity activity, ArrayList products, Button button) {
        this.holder = holder;
        this.activity = activity;
        this.products = products;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs first, because the save below reads holder.value after this call.
        new ActionClickListener2(holder, products, button, (byte) 5).onClick(dialog, which);
        try {
            AyarlarActivity.saveSettings(activity, new JSONObject().put("hediyeUrun", holder.value), "Hediye ürün kaydedildi.");
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, and that is
            // rethrown as an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
