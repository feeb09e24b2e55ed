/*
 * Foreground service that keeps the app reporting its location. onStartCommand creates the
 * low-importance channel, shows an ongoing notification and, once per running period, starts
 * requestLocation. requestLocation reschedules itself through LocationTask on the main-thread
 * handler. Each round either waits 30 seconds while the "bosta_calis" flag is set, requests single
 * fixes from the enabled providers, or falls back to the last known location. onDestroy clears
 * running and the handler queue, which ends the loop.
 */
package com.ixnolia.kurye;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Map;

import unnamed.BooleanHolder;
import unnamed.Checks;
import unnamed.JobTypeManager;
import unnamed.LocationFixListener;
import unnamed.LocationTask;
import unnamed.MockLocationDetector;
import unnamed.NotificationBuilder;
import unnamed.SwitchTask;

public final class KuryeService extends Service {
    public LocationManager locationManager;
    /**
     * Guards against starting a second location loop when onStartCommand is called again.
     * requestLocation does nothing once it is false.
     */
    public boolean running;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the listener from the most recent fix request, so onDestroy can unregister it.
     */
    private LocationFixListener pendingListener;
    // Read before a step of the service, as the object's instance would be; it holds nothing.
    public static int STABILITY;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Object systemService = getSystemService("location");
        systemService.getClass();
        this.locationManager = (LocationManager) systemService;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.running = false;
        // Removing every queued callback drops the pending LocationTask and SwitchTask runs, so
        // nothing fires after destruction.
        this.handler.removeCallbacksAndMessages(null);
        if (this.pendingListener != null && this.locationManager != null) {
            this.locationManager.removeUpdates(this.pendingListener);
            this.pendingListener = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // Importance 2 is IMPORTANCE_LOW, which shows the ongoing notification without sound.
        NotificationChannel notificationChannel = new NotificationChannel("kurye_servis", "Esnavia \u00c7al\u0131\u015fan Arka Plan", 2);
        Object systemService = getSystemService(NotificationManager.class);
        systemService.getClass();
        ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        Service service = this;
        NotificationBuilder notificationBuilder = new NotificationBuilder(service, "kurye_servis");
        notificationBuilder.notification.icon = android.R.drawable.ic_menu_mylocation;
        Map roles = JobTypeManager.roles;
        notificationBuilder.contentTitle = NotificationBuilder.textOf((JobTypeManager.isCourier(this) ? "Esnavia Kurye" : "Esnavia \u00c7al\u0131\u015fan").concat(" aktif"));
        notificationBuilder.contentText = NotificationBuilder.textOf("Mesai a\u00e7\u0131k, konum payla\u015f\u0131l\u0131yor");
        // 2 is the value of Notification.FLAG_ONGOING_EVENT, so the user cannot swipe the
        // notification away.
        notificationBuilder.setFlag(2, true);
        Notification build = notificationBuilder.build();
        build.getClass();
        // startForeground runs on every start command, but the loop starts only on the first one
        // while running is false.
        startForeground(1001, build);
        if (!this.running) {
            this.running = true;
            requestLocation();
        }
        // 1 is START_STICKY: the system may recreate the service after killing it.
        return 1;
    }

    public final void requestLocation() {
        if (this.running) {
            boolean z = getSharedPreferences("bosta_calis", 0).getBoolean("aktif", false);
            Handler handler = this.handler;
            // While "aktif" is set in "bosta_calis", no fix is requested. The method only checks
            // again after 30 seconds through LocationTask, and it returns before the regular
            // interval below is scheduled.
            if (z) {
                handler.postDelayed(new LocationTask(this, (byte) 0), 30000L);
                return;
            }
            try {
                LocationManager locationManager = this.locationManager;
                if (locationManager == null) {
                    // locationManager is assigned in onCreate. If it is still null,
                    // Checks.uninitialized and the throw end the call with an exception.
                    Checks.uninitialized("locationManager");
                    throw null;
                }
                boolean isProviderEnabled = locationManager.isProviderEnabled("gps");
                LocationManager locationManager3 = this.locationManager;
                if (locationManager3 == null) {
                    Checks.uninitialized("locationManager");
                    throw null;
                }
                boolean isProviderEnabled2 = locationManager3.isProviderEnabled("network");
                // When at least one provider is enabled, one listener and one BooleanHolder are
                // shared by both single-update requests. SwitchTask receives the same holder and
                // listener and runs 15 seconds later.
                if (isProviderEnabled || isProviderEnabled2) {
                    BooleanHolder booleanHolder = new BooleanHolder();
                    LocationFixListener locationFixListener = new LocationFixListener(booleanHolder, this);
                    this.pendingListener = locationFixListener;
                    if (isProviderEnabled) {
                        LocationManager locationManager4 = this.locationManager;
                        if (locationManager4 == null) {
                            Checks.uninitialized("locationManager");
                            throw null;
                        }
                        locationManager4.requestSingleUpdate("gps", locationFixListener, Looper.getMainLooper());
                    }
                    if (isProviderEnabled2) {
                        LocationManager locationManager5 = this.locationManager;
                        if (locationManager5 == null) {
                            Checks.uninitialized("locationManager");
                            throw null;
                        }
                        locationManager5.requestSingleUpdate("network", locationFixListener, Looper.getMainLooper());
                    }
                    handler.postDelayed(new SwitchTask(booleanHolder, this, locationFixListener, (byte) 15), 15000L);
                } else {
                    LocationManager locationManager6 = this.locationManager;
                    if (locationManager6 == null) {
                        Checks.uninitialized("locationManager");
                        throw null;
                    }
                    // With both providers off, the last GPS location is used, then the last
                    // network location. The result goes to MockLocationDetector with false as its
                    // third argument.
                    Location lastKnownLocation = locationManager6.getLastKnownLocation("gps");
                    if (lastKnownLocation == null) {
                        LocationManager locationManager7 = this.locationManager;
                        if (locationManager7 == null) {
                            Checks.uninitialized("locationManager");
                            throw null;
                        }
                        lastKnownLocation = locationManager7.getLastKnownLocation("network");
                    }
                    if (lastKnownLocation != null) {
                        MockLocationDetector.INSTANCE.onLocation(this, lastKnownLocation, false);
                    }
                }
            } catch (SecurityException unused) {
            }
            // The next round runs after the "konumAralik" setting in milliseconds, defaulting to
            // 30000.
            long j = getSharedPreferences("ayarlar", 0).getLong("konumAralik", 30000L);
            this.handler.postDelayed(new LocationTask(this, (byte) 1), j);
        }
    }
}
