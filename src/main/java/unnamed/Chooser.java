package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The courier choice for one package of a dispatch suggestion: the courier's phone, or why there is none. */
public final class Chooser {
    public final PaketYonetimActivity activity;
    public final ListItem item;
    private boolean done;

    public Chooser(PaketYonetimActivity activity, ListItem item) {
        this.activity = activity;
        this.item = item;
    }

    // Counts once: the courier (name unused by the board) or the reason (adres, dolu, konumsuz, hata ...).
    public final void complete(String phone, String name, String reason) {
        if (done || activity.isFinishing()) return;
        done = true;
        activity.chosen(item, phone, reason);
    }

    public final void choose(String phone, Assignment courier, String reason) {
        complete(phone, null, reason);
    }
}
