/*
 * Turns a tap into one of several screen actions, chosen by the kind byte fixed at construction.
 * Each constructor ties the action to one activity type, and onClick casts that stored activity
 * back to the type its branch needs, so kind and activity must match. Kinds 0 and 1 need a
 * courier-list activity and kind 23 works with any activity. Kind 16 hands off to
 * DispatchingClickListener, and every other kind needs a profile activity with a JSONObject
 * payload.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.KuryelerActivity;

import java.util.List;

import org.json.JSONObject;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the profile constructor always sets 2, which has no case of
     * its own and lands in the default branch.
     */
    public final byte kind;
    public final String key;
    public final String title;
    /**
     * Holds a String for kinds 0, 1, 16 and 23 and a JSONObject for the profile kind; onClick
     * casts it without checking.
     */
    public final Object payload;
    public final int rating;
    public final BaseActivity2 activity;

    /**
     * The caller chooses kind, and onClick has cases only for 0 and 1 with this activity. Any
     * other value reaches the default branch, which casts the activity to ProfilActivity. subtitle
     * and extra are not stored.
     */
    public ClickAction(KuryelerActivity kuryelerActivity, String key, String title, String subtitle, String payload, String extra, int rating, byte kind) {
        this.kind = kind;
        this.activity = kuryelerActivity;
        this.key = key;
        this.title = title;
        this.payload = payload;
        this.rating = rating;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        Object obj = this.payload;
        BaseActivity2 baseActivity2 = this.activity;
        // Kinds 0 and 1 open the same courier dialog and differ only in its last flag.
        switch (b) {
            case 0:
                int i = KuryelerActivity.REQUEST_CODE;
                ((KuryelerActivity) baseActivity2).showCourierDialog(this.key, this.title, (String) obj, this.rating, false);
                return;
            case 1:
                int i2 = KuryelerActivity.REQUEST_CODE;
                ((KuryelerActivity) baseActivity2).showCourierDialog(this.key, this.title, (String) obj, this.rating, true);
                return;
            case 23:
                // The phone of the package being delivered: opens the dialler with it.
                baseActivity2.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + obj)));
                return;
            case 16:
                // Rebuilds the action as a DispatchingClickListener of kind 16 with the same title
                // and payload and runs it at once for this view.
                new DispatchingClickListener(baseActivity2, this.title, obj, (byte) 16).onClick(view);
                return;
            default:
                ProfilActivity profilActivity = (ProfilActivity) baseActivity2;
                JSONObject jSONObject = (JSONObject) obj;
                List list = ProfilActivity.DOCUMENT_TYPES;
                String str = this.key;
                String str2 = this.title;
                // Prefills the comment box from the payload's "yorum" value; optString gives an
                // empty string when the key is absent.
                String strOptString = jSONObject.optString("yorum");
                LinearLayout linearLayout = new LinearLayout(profilActivity);
                linearLayout.setOrientation(1);
                RatingBar ratingBar = new RatingBar(profilActivity);
                ratingBar.setNumStars(5);
                ratingBar.setStepSize(1.0f);
                // Starts the bar at the stored rating; with five stars and whole steps, a rating
                // of 3 shows three filled stars.
                ratingBar.setRating(this.rating);
                ratingBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                linearLayout.addView(ratingBar);
                TextView textViewCreateEditText = profilActivity.createEditText(147456, "Yorumunuz (isteğe bağlı, en fazla 500 harf)", strOptString);
                textViewCreateEditText.setMinLines(3);
                // Caps typed text at 500 characters, the same limit the hint text states.
                textViewCreateEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                linearLayout.addView(textViewCreateEditText);
                // ActionTask kind 26 receives the rating bar and edit text themselves, so it reads
                // the user's final values when it runs, not the ones set here. The dialog title is
                // the stored title.
                profilActivity.showEditDialog(str2, linearLayout, null, new ActionTask(ratingBar, profilActivity, str, textViewCreateEditText, (byte) 26));
                return;
        }
    }

    // 16: a work type of the courier detail (title: the type's name, payload: its key), to be confirmed.
    public ClickAction(KuryeDetayActivity kuryeDetayActivity, String title, String type, byte kind) {
        this.kind = kind;
        this.activity = kuryeDetayActivity;
        this.key = null;
        this.title = title;
        this.payload = type;
        this.rating = 0;
    }

    // 23: the dialable digits of the courier home's package phone.
    public ClickAction(MainActivity mainActivity, String digits, byte kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.key = null;
        this.title = null;
        this.payload = digits;
        this.rating = 0;
    }

    /**
     * Fixes kind to 2, which reaches the default branch of onClick, so this action always opens
     * the rating and comment dialog.
     */
    public ClickAction(ProfilActivity profilActivity, String key, String title, int rating, JSONObject jSONObject) {
        this.kind = (byte) 2;
        this.activity = profilActivity;
        this.key = key;
        this.title = title;
        this.rating = rating;
        this.payload = jSONObject;
    }
}
