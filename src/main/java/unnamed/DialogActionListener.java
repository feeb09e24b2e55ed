package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.HaritaCizimActivity;

/** A dialog button whose action the tag picks: 2 the map's drawing is removed, 23 a pool package is deleted. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DialogActionListener(Object target, byte kind) {
        this(target, null, null, kind);
    }

    public DialogActionListener(Object target, Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.target instanceof com.ixnolia.yonetici.AsistanActivity) {
            // The automatic mode's report: 1 the manager takes over (it is switched off), 2 it
            // goes on half-automatic.
            com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.target;
            try {
                if (this.kind == 1) {
                    activity.callFunction("otomatik_ayarla", new org.json.JSONObject().put("acik", false), new ActionCallback(activity, null, (byte) 0));
                } else if (this.kind == 2) {
                    activity.callFunction("otomatik_seviye", new org.json.JSONObject().put("f", activity.getCompanyId()).put("seviye", "yari"),
                            "Yarı kontrole geçildi; öneriler onayınızı bekler.", null);
                }
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        switch (this.kind) {
            case 2:
                if (this.target instanceof HaritaCizimActivity) {
                    // The area is taken away: the caller gets an empty shape.
                    HaritaCizimActivity activity = (HaritaCizimActivity) this.target;
                    activity.shapeJson = null;
                    activity.applyShape("[]", false);
                    return;
                }
                return;
            case 23: {
                // "Paketi Sil": the pool package is deleted without a history record.
                com.ixnolia.yonetici.PaketYonetimActivity activity = (com.ixnolia.yonetici.PaketYonetimActivity) this.target;
                new ClickHandler(activity, ((ListItem) this.extra).id, (byte) 24).onClick(dialog, which);
                android.widget.Toast.makeText(activity, "Paket silindi", android.widget.Toast.LENGTH_SHORT).show();
                activity.loadPackages(activity.currentFilter);
                return;
            }
        }
    }
}
