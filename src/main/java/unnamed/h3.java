package unnamed;

import android.content.Context;
import android.content.DialogInterface;

// The dialog builder under its short names: d the parameters, g/e the positive/negative button, b create, h show.
public class h3 extends DialogBuilder {
    public final DialogParams d = params;

    public h3(Context context) {
        super(context);
    }

    public final DialogBuilder g(CharSequence text, DialogInterface.OnClickListener listener) { return setPositiveButton(text, listener); }
    public final DialogBuilder e(CharSequence text, DialogInterface.OnClickListener listener) { return setNegativeButton(text, listener); }
    public final ShownDialog b() { return create(); }
    public final ShownDialog h() { return show(); }
}
