package unnamed;

import com.ixnolia.yonetici.PatronActivity;

/**
 * The main firm (anaFirmaKodu) of a branch firm. Kind 0 shows it under the firm number in the
 * drawer; kind 1 keeps it in the "patron" settings (removed when the firm is not a branch).
 */
public final class AnaFirmaListener implements EventListener {
    public final byte kind;
    public final PatronActivity activity;
    public final String firmaKodu;

    public AnaFirmaListener(byte kind, PatronActivity activity, String firmaKodu) {
        this.kind = kind;
        this.activity = activity;
        this.firmaKodu = firmaKodu;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        PatronActivity activity = this.activity;
        String main = (String) snapshot.getValue(String.class);
        boolean branch = main != null && main.length() != 0 && !main.equals(this.firmaKodu);
        switch (this.kind) {
            case 0:
                if (branch && !activity.isFinishing() && activity.txtMenuFirmaKodu != null) {
                    activity.txtMenuFirmaKodu.append(" · Ana firma: ".concat(main));
                }
                return;
            case 1:
                if (branch) {
                    activity.getSharedPreferences("patron", 0).edit().putString("anaFirmaKodu", main).apply();
                } else {
                    activity.getSharedPreferences("patron", 0).edit().remove("anaFirmaKodu").apply();
                }
                return;
        }
    }

    @Override
    public final void handle(ApiError error) {
    }
}
