package unnamed;

import android.content.Context;

/** ToastUtil.show under the name some callers use. */
public final class Toasts {
    private Toasts() {
    }

    public static void show(Context context, String message, int duration) {
        ToastUtil.show(context, message, duration);
    }
}
