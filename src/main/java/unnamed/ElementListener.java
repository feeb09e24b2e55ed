package unnamed;

import com.ixnolia.kurye.MainActivity;

import java.util.Set;

/**
 * The courier's side firms (basvurular/<tel>/yanFirmalar and the other lines), each new one
 * watched like the main firm. With a tag the package watchers: 1 assigned, 2 waiting, 3 status
 * (QueueNotifications, which records the firm in the set). Without: the firm's messages and calls
 * to the courier (firmalar/<k>/yanKuryeler/<tel>: mesaj, cagri/aktif).
 */
public final class ElementListener implements EventListener {
    public final Set firms;
    public final String phone;
    public final MainActivity activity;
    public final DbReference root;
    public final byte kind;

    public ElementListener(Set firms, String phone, MainActivity activity, DbReference root, byte kind) {
        this.firms = firms;
        this.phone = phone;
        this.activity = activity;
        this.root = root;
        this.kind = kind;
    }

    public ElementListener(Set firms, DbReference root, String phone, MainActivity activity) {
        this(firms, phone, activity, root, (byte) 0);
    }

    @Override
    public final void onResult(Assignment snapshot) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        for (Assignment firm : snapshot.children()) {
            String code = firm.getKey();
            if (code == null || firms.contains(code)) continue;
            switch (kind) {
                case 1:
                    QueueNotifications.watchAssigned(firms, phone, activity, root, code);
                    break;
                case 2:
                    QueueNotifications.watchPending(firms, phone, activity, root, code);
                    break;
                case 3:
                    QueueNotifications.watchStatus(firms, phone, activity, root, code);
                    break;
                default: {
                    firms.add(code);
                    DbReference courier = root.child("firmalar").child(code).child("yanKuryeler").child(phone);
                    courier.child("mesaj").addValueListener(new DialogListener(activity, courier, (byte) 6));
                    courier.child("cagri").child("aktif").addValueListener(new DialogListener(activity, courier, (byte) 5));
                }
            }
        }
    }

    @Override
    public final void handle(ApiError error) {
    }
}
