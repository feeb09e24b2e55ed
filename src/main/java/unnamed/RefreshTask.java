/*
 * Each pass sends requestData with "wa_konusma" and the phone, and hands the answer to a
 * PageAdapterTask that shares the message layout, scroll view, handedBack flag and dialog. run
 * then reposts itself on the handler. The loop stops by itself once the activity is finishing or
 * the dialog no longer shows, because run checks that before both the read and the repost.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnolia.yonetici.WhatsAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** While a WhatsApp conversation is open, its messages are read again every 5 seconds. */
public final class RefreshTask implements Runnable {
    public final Handler handler;
    public final WhatsAppActivity activity;
    public final String phone;
    public final LinearLayout messages;
    public final ScrollView scroll;
    public final BooleanHolder handedBack;
    public final AlertDialog dialog;

    public RefreshTask(Handler handler, WhatsAppActivity activity, String phone, LinearLayout messages, ScrollView scroll, BooleanHolder handedBack, AlertDialog dialog) {
        this.handler = handler;
        this.activity = activity;
        this.phone = phone;
        this.messages = messages;
        this.scroll = scroll;
        this.handedBack = handedBack;
        this.dialog = dialog;
    }

    /** Reads the conversation once now (after a message was sent), without planning another read. */
    public final void refresh() {
        // This is the same guard as in run, so a direct call after the dialog closed sends no
        // request.
        if (this.activity.isFinishing() || !this.dialog.isShowing()) return;
        try {
            this.activity.requestData("wa_konusma", new JSONObject().put("tel", this.phone),
                    new PageAdapterTask(this.activity, this.messages, this.scroll, this.handedBack, this.phone, this.dialog));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing() || !this.dialog.isShowing()) return;
        refresh();
        // The 5000 ms count from when this read was sent, not from its answer. Only the guard
        // above ends the chain.
        this.handler.postDelayed(this, 5000);
    }
}
