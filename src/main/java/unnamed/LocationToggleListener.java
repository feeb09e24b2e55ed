/*
 * Click handler with two modes, chosen by the constructor used: one opens an image picker for a
 * KiralamaActivity, the other starts or ends a shift for a MesailerActivity. In shift mode, a
 * start that needs location first checks permission. It then listens on the enabled gps and
 * network providers until a fix arrives or a 12-second timeout fires, and hands the result to
 * ShiftLocationCallback. Other cases send the shift event directly.
 */
package unnamed;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.yonetici.KiralamaActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocationToggleListener
implements View.OnClickListener {
    /**
     * 0 selects the image-picker mode; any other value takes the shift branch of onClick.
     */
    public final byte kind;
    public final BaseActivity2 host;
    public final Button button;
    public final Serializable extra;
    public final long shiftId;
    public final Object payload;

    public LocationToggleListener(long containerWidth, Button container, KiralamaActivity activity, String tag, ArrayList thumbnailView) {
        this.kind = (byte)0;
        this.host = activity;
        this.button = container;
        this.extra = thumbnailView;
        this.shiftId = containerWidth;
        this.payload = tag;
    }

    public LocationToggleListener(Button container, MesailerActivity activity, long shiftId, Long shiftIdParam, Map status) {
        this.kind = (byte)1;
        this.button = container;
        this.host = activity;
        this.shiftId = shiftId;
        // A non-null Long here makes the click send "bitir", and a null one sends "baslat".
        this.extra = shiftIdParam;
        this.payload = status;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object payload = this.payload;
        Serializable extra = this.extra;
        BaseActivity2 host = this.host;
        switch (kind) {
            case 0: {
                KiralamaActivity kiralamaActivity = (KiralamaActivity) host;
                ArrayList arrayList = (ArrayList) extra;
                String tag = (String) payload;
                // The uploader is stored on the activity before the picker is launched with an
                // image MIME filter.
                kiralamaActivity.imageUploader = new ImageUploader(this.shiftId, this.button, kiralamaActivity, tag, arrayList);
                kiralamaActivity.imagePickerLauncher.launch("image/*");
                return;
            }
            default: {
                MesailerActivity mesailerActivity = (MesailerActivity) host;
                Long l = (Long) extra;
                Map map = (Map) payload;
                View buttonView = this.button;
                int registered = 0;
                // Disabled before branching, so each path below starts with the button inactive.
                buttonView.setEnabled(false);
                String request = l != null ? "bitir" : "baslat";
                // Location is needed only when the status map's "konumGerekli" entry equals
                // Boolean.TRUE and the request is "baslat"; an end request never waits for a fix.
                boolean locationRequired = Checks.isEqual(map.get("konumGerekli"), Boolean.TRUE);
                CompletionCallback fin = new CompletionCallback(mesailerActivity, (byte)0);
                long shiftId = this.shiftId;
                if (request.equals("baslat") && locationRequired) {
                    // A non-zero result means fine location is not granted: both location
                    // permissions are requested under code 4679, a long toast is shown, and no
                    // shift event is sent on this click.
                    if (PermissionCompat.check(mesailerActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        String[] stringArray = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                        PermissionCompat.request(mesailerActivity, stringArray, 4679);
                        ToastUtil.show(mesailerActivity, "Vardiya i\u015fletmede a\u00e7\u0131l\u0131r; konum izni verip yeniden deneyin.", 1);
                    } else {
                        ToastUtil.show(mesailerActivity, "Konum al\u0131n\u0131yor\u2026", 0);
                        ShiftLocationCallback cb = new ShiftLocationCallback(shiftId, request, mesailerActivity, fin);
                        LocationManager lm = (LocationManager) mesailerActivity.getSystemService("location");
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        // Shared by the listener and the timeout runnable; set to true here
                        // whenever the callback is given a null location directly.
                        BooleanHolder fired = new BooleanHolder();
                        Adapter locationHolder = new Adapter();
                        // The listener sits in a holder that is also passed to itself and to the
                        // timeout runnable, so both can reach the registered listener.
                        Adapter listener = new Adapter();
                        listener.value = new LocationListenerImpl(cb, fired, locationHolder, listener, lm, mainHandler);
                        try {
                            for (String provider : (List<String>) ListFactory.listOf(new String[]{"gps", "network"})) {
                                if (lm.isProviderEnabled(provider)) {
                                    Object locationListener = listener.value;
                                    if (locationListener == null) {
                                        Checks.require("dinleyici");
                                        throw null;
                                    }
                                    // Zero minimum time and distance request every update,
                                    // delivered on the main looper.
                                    lm.requestLocationUpdates(provider, 0L, 0.0f, (LocationListener) locationListener, Looper.getMainLooper());
                                    ++registered;
                                }
                            }
                            // With no provider enabled there is nothing to wait for, so the
                            // callback gets a null location at once.
                            if (registered == 0) {
                                fired.value = true;
                                cb.onLocation(null);
                            } else {
                                // Give up waiting for a fix after 12 seconds
                                mainHandler.postDelayed(new LocationRunnable(cb, fired, locationHolder, listener, lm, mainHandler), 12000L);
                            }
                        }
                        catch (SecurityException e) {
                            // A refused registration is handled like having no provider: the flag
                            // is set and a null location is delivered.
                            fired.value = true;
                            cb.onLocation(null);
                        }
                    }
                } else {
                    // Requests that need no location go out immediately, with null as the last
                    // argument.
                    AppUtils2.sendShiftEvent(shiftId, request, mesailerActivity, fin, null);
                }
                // Posted on every path of the shift branch, including the permission-request path.
                buttonView.postDelayed(new DelayedAction(buttonView, (byte)20), 15000L);
                return;
            }
        }
    }
}
