/*
 * Formats one difference found on a returned rental as text. Kind 7 gives the description,
 * followed by ": " and the formatted amount. Other kinds give String.valueOf(item).
 */
package unnamed;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.KiralamaActivity;

import java.util.Map;

/** Kind 7: one difference found when a rented vehicle came back ("what: amount"). */
public final class JoinFormatter implements ActionFunction {
    public final byte kind;
    public final BaseActivity activity;

    public JoinFormatter(BaseActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object item) {
        switch (kind) {
            case 7: {
                Map difference = (Map) item;
                Object amount = difference.get("tutar");
                // A null tutar drops the colon as well, leaving only the description.
                return KiralamaActivity.textOf(difference.get("aciklama")) + (amount != null ? ": " + BaseActivity.formatPrice(amount) : "");
            }
        }
        return String.valueOf(item);
    }
}
