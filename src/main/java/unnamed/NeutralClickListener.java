package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button whose work is the ClickHandler case of the same tag: 9 the manager's
 * password-reset link, 11 a province for the map's boundary, 20 the AI's half-control level.
 */
public final class NeutralClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public NeutralClickListener(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // 11: the provinces the map screen offers; the chosen one's districts are offered next.
    public NeutralClickListener(Object provinces, Object activity) {
        this(activity, provinces, (byte) 11);
    }

    // 0: the device list's button for this device's screens.
    public NeutralClickListener(android.app.Activity activity, byte kind) {
        this(activity, null, kind);
    }

    // 1: "Ekransız": the device (payload, its id) is used as no screen.
    public NeutralClickListener(byte kind, android.app.Activity activity, String deviceId) {
        this(activity, deviceId, kind);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                android.app.Activity activity = (android.app.Activity) this.target;
                AuthHelper.refreshRequested = true;
                AuthHelper.showSelection(activity, AuthHelper.ownId(activity), () -> {
                    AuthHelper.close(activity);
                    return UnitValue.INSTANCE;
                });
                return;
            }
            case 1: {
                android.app.Activity activity = (android.app.Activity) this.target;
                try {
                    Task2 task = ApiClient2.call("cihaz_kullanim_degistir", new org.json.JSONObject().put("benim", AuthHelper.ownId(activity))
                            .put("hedef", this.payload).put("kullanimlar", new org.json.JSONArray()));
                    task.addOnSuccess(MainExecutor.executor, new ActionResultCallback(activity, (byte) 7));
                    task.addOnFailure(new ActionResultCallback(activity, (byte) 9));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 9:
            case 11:
            case 20:
                new ClickHandler(this.target, this.payload, this.kind).onClick(dialog, which);
                return;
        }
    }
}
