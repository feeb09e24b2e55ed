package unnamed;

/**
 * Fetches a person's image for the image cache; kind 7: the profile photo ("foto") of the phone.
 * Kind 8: the phone is written into the preferences being edited (telefon).
 */
public final class PhoneSync implements ActionFunction {
    public final byte kind;
    public final String phone;

    public PhoneSync(String phone, byte kind) {
        this.kind = kind;
        this.phone = phone;
    }

    // Kinds 1 and 2: the courier's entry in the firm's queue (firmalar/<firm>/sira/<tel>), handed
    // the queue's firm: 1 joins it at the back ({zaman}), 2 leaves it.
    public android.content.Context context;

    public PhoneSync(android.content.Context context, String phone, byte kind) {
        this(phone, kind);
        this.context = context;
    }

    @Override
    public final Object apply2(Object onLoaded) {
        switch (this.kind) {
            case 7:
                return new ActivityCallback2(this.phone, "foto", (byte) 10).apply2(onLoaded);
            case 8:
                ((android.content.SharedPreferences.Editor) onLoaded).putString("telefon", this.phone);
                break;
            case 1:
            case 2: {
                String firm = (String) onLoaded;
                if (firm == null || this.phone.isEmpty()) break;
                DbReference entry = new DbReference(EmptyItems.INSTANCE, null).child("firmalar").child(firm).child("sira").child(this.phone);
                entry.setValue(this.kind == 1 ? MapFactory.mapOf(new KeyValue[]{new KeyValue("zaman", System.currentTimeMillis())}) : null);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
