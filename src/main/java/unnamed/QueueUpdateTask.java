/*
 * Carries out a spoken package command on the home screen. It runs on the main thread with the
 * packages on hand, the heard texts, the command and its text. Only kind 3 acts: with no package
 * it says so aloud, with one package the command goes straight to LocaleUtils.performAction, and
 * with several packages a list lets the courier pick one first.
 */
package unnamed;

import android.app.AlertDialog;

import com.ixnolia.kurye.MainActivity;

import java.util.List;

/**
 * Kind 3 (main thread): a spoken package command on the home; with one package on hand the
 * command is done for it, with several the courier picks the package first.
 */
public final class QueueUpdateTask implements Runnable {
    public final MainActivity activity;
    public final List packages;
    public final List heard;
    public final ItemType command;
    public final String text;
    public final byte kind;

    public QueueUpdateTask(MainActivity activity, List packages, List heard, ItemType command, String text, byte kind) {
        this.activity = activity;
        this.packages = packages;
        this.heard = heard;
        this.command = command;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // The screen may have started closing while the speech was being handled, so
                // nothing is spoken or shown then.
                if (this.activity.isFinishing()) {
                    return;
                }
                if (this.packages.isEmpty()) {
                    VoiceCommands.speak(this.activity, "Üzerinizde paket yok");
                    return;
                }
                // With a single package, no question is asked.
                if (this.packages.size() == 1) {
                    LocaleUtils.performAction(this.activity, this.command, (DeliveryOrder) this.packages.get(0), this.text);
                    return;
                }
                String[] names = new String[this.packages.size()];
                for (int i = 0; i < names.length; i++) {
                    DeliveryOrder order = (DeliveryOrder) this.packages.get(i);
                    // The label falls back to the address when the customer name is null or empty.
                    // For example, adisyonNo "12" with customer "Ali" gives "Adisyon 12 · Ali",
                    // and an empty number with no name or address gives just "Paket".
                    String customer = order.musteriAdi == null || order.musteriAdi.isEmpty() ? order.adres : order.musteriAdi;
                    names[i] = (order.adisyonNo.isEmpty() ? "Paket" : "Adisyon " + order.adisyonNo) + (customer == null || customer.isEmpty() ? "" : " · " + customer);
                }
                // The tapped row index matches the package index, because names were built in list
                // order. "Vazgeç" closes the list without acting.
                new AlertDialog.Builder(this.activity).setTitle("Hangi paket?")
                        .setItems(names, (dialog, which) -> LocaleUtils.performAction(this.activity, this.command,
                                (DeliveryOrder) this.packages.get(which), this.text))
                        .setNegativeButton("Vazgeç", null).show();
                return;
            }
        }
    }
}
