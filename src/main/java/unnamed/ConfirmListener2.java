/*
 * Runs a row of ReklamActivity's extra-earnings settings when it is tapped. Tag 0 opens the terms
 * again through showTerms. Tag 1 shows a gender list whose choice is saved as the cinsiyet
 * setting. Both tags return UnitValue.INSTANCE.
 */
package unnamed;

import com.ixnolia.kurye.ReklamActivity;

import org.json.JSONObject;

/** Rows of the extra-earnings settings: 0 the updated terms to accept again, 1 the gender choice. */
public final class ConfirmListener2 implements Task {
    public final ReklamActivity activity;
    public final byte kind;

    public ConfirmListener2(ReklamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        ReklamActivity a = this.activity;
        switch (this.kind) {
            case 0:
                a.showTerms();
                break;
            case 1: {
                String[] labels = {"Kadın", "Erkek", "Belirtmek istemiyorum"};
                // The codes match labels by position. The null for the third choice is saved as
                // JSONObject.NULL, because JSONObject.put with a null value removes the key
                // instead of storing it.
                String[] codes = {"kadin", "erkek", null};
                DialogBuilder builder = new DialogBuilder(a);
                ((DialogParams) builder.params).title = "Cinsiyet";
                builder.setItems(labels, (dialog, which) -> {
                    try {
                        a.saveSettings(new JSONObject().put("cinsiyet", codes[which] == null ? JSONObject.NULL : codes[which]));
                    } catch (Throwable thrown) {
                        // The JSONException from put is rethrown unchecked, because the click
                        // lambda cannot declare it.
                        throw sneakyThrow(thrown);
                    }
                });
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
