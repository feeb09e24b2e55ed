package unnamed;

import android.app.Activity;

/** Kind 3: the messaging token, on the way from the worker screen to the business side, is kept for this device. */
public final class TaggedActivityCallback implements ActionFunction {
    public final byte kind;
    public final Activity activity;

    public TaggedActivityCallback(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 3:
                if (value instanceof String) {
                    TokenStore.save(this.activity.getApplicationContext(), (String) value);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
