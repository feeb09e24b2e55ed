/*
 * Receives push messages from Firebase Cloud Messaging and turns each one, according to its data
 * fields, into system notifications, in-app banners or commands for the emergency alarm service.
 * onMessageReceived first builds a string map of the payload and caches it on the message. It then
 * decides whether the message is for the courier side or the other side, using "alici_tur" or, if
 * that is absent, the account preferences saved on the device. The non-courier path handles
 * emergency start and stop and generic notifications through NotificationHelper. The courier path
 * switches on "tur", and for each known type it posts a notification and then announces a
 * BannerManager banner. onNewToken stores and registers each refreshed token.
 */
package com.ixnolia.kurye;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixnolia.yonetici.AcilAlarmServisi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ActivityActionMapper;
import unnamed.AlarmLauncher;
import unnamed.AlarmPrefs;
import unnamed.BannerManager;
import unnamed.Checks;
import unnamed.CompactArrayMap;
import unnamed.CompactMap;
import unnamed.DelayedAction;
import unnamed.ExpandedTextStyle;
import unnamed.FailureResult;
import unnamed.IntRanges;
import unnamed.IntegerRange;
import unnamed.Marker;
import unnamed.Markers;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.NotificationHelper;
import unnamed.Notifier;
import unnamed.NotifyHelper;
import unnamed.PermissionCompat;
import unnamed.QueueNotifications;
import unnamed.ResultUtils;
import unnamed.SeenStore;
import unnamed.StringReplacer;
import unnamed.StringUtils;
import unnamed.UnitValue;
import unnamed.WordIterator;

public final class KuryeMesajServisi extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The data map is filled lazily. When it is null, it is rebuilt from the raw bundle below
        // and written back to the message, so later reads reuse the same map.
        CompactMap map = remoteMessage.data;
        if (map == null) {
            BaseBundle map2 = remoteMessage.bundle;
            CompactArrayMap dataMap = new CompactArrayMap(0);
            Iterator it = map2.keySet().iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                Object obj = map2.get(str);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    // Only String values are copied. Reserved keys are dropped: those starting
                    // with google. or gcm., plus from, message_type and collapse_key. The map
                    // therefore holds only the app's own payload fields.
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        dataMap.put(str, str2);
                    }
                }
            }
            remoteMessage.data = dataMap;
            map = dataMap;
        }
        Context applicationContext = getApplicationContext();
        // getClass() acts as a null check here: a null context throws NullPointerException before
        // any routing happens.
        applicationContext.getClass();
        String str3 = (String) map.get("alici_tur");
        String tur = (String) map.get("tur");
        // true when the message is not addressed to the courier side
        boolean z = true;
        // An explicit recipient type wins. Only the exact value "kurye" sends the message down the
        // courier path, and any other value sends it down the other path.
        if (str3 != null) {
            z = true ^ str3.equals("kurye");
        } else if (!NotificationHelper.allowedTypes.contains(tur == null ? "" : tur)) {
            // z2 is true when a non-empty courier phone is saved. z is cleared when no firm code
            // is saved under "patron".
            String string = applicationContext.getSharedPreferences("hesap_kurye", 0).getString("telefon", null);
            boolean z2 = !(string == null || string.length() == 0);
            if (applicationContext.getSharedPreferences("patron", 0).getString("firmaKodu", null) == null) {
                z = false;
            }
            // Traced cases: with both accounts saved, z becomes whether the saved "bolum" equals
            // "patron" (the default "kurye" gives false). With neither saved, z stays false. With
            // only the courier phone saved, z stays false. With only the firm code saved, z stays
            // true.
            if (z2 == z) {
                z = z && Checks.areEqual(applicationContext.getSharedPreferences("oturum", 0).getString("bolum", "kurye"), "patron");
            }
        }
        if (z) {
            Context applicationContext2 = getApplicationContext();
            applicationContext2.getClass();
            Set types = NotificationHelper.allowedTypes;
            // An emergency first tries to start AcilAlarmServisi as a foreground service, passing
            // title, text and event id as extras. A missing title falls back to a fixed heading.
            if (Checks.areEqual(map.get("tur"), "acil")) {
                String str4 = (String) map.get("baslik");
                String str5 = str4 == null ? "AC\u0130L UYARI" : str4;
                String str6 = (String) map.get("metin");
                String str7 = str6 == null ? "" : str6;
                String str8 = (String) map.get("olayId");
                Intent putExtra = new Intent(applicationContext2, AcilAlarmServisi.class).setAction("acil_basla").putExtra("baslik", str5).putExtra("metin", str7).putExtra("olay", str8);
                putExtra.getClass();
                Object result;
                try {
                    // Any Throwable from the start is captured as a FailureResult instead of
                    // propagating, so the fallback below can react to it.
                    applicationContext2.startForegroundService(putExtra);
                    result = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    result = new FailureResult(th);
                }
                // If starting the service failed, AlarmLauncher shows the alarm directly with the
                // same title, text and event id.
                if (ResultUtils.exceptionOrNull(result) != null) {
                    AlarmLauncher.showAlarm(applicationContext2, str5, str7, str8);
                }
            } else if (Checks.areEqual(map.get("tur"), "acilBitti")) {
                String str9 = (String) map.get("baslik");
                if (str9 == null) {
                    str9 = "Acil uyar\u0131 g\u00f6r\u00fcld\u00fc";
                }
                String str10 = (String) map.get("metin");
                String str11 = str10 != null ? str10 : "";
                // A failure to deliver the stop action is ignored, so the notification cancel, the
                // UI update and the follow-up notice below still run.
                try {
                    applicationContext2.startService(new Intent(applicationContext2, AcilAlarmServisi.class).setAction("acil_durdur"));
                } catch (Throwable th2) {
                }
                NotificationManager notificationManager = (NotificationManager) applicationContext2.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.cancel(9110);
                }
                // currentActivity is null when no activity is registered, and then the UI step is
                // skipped. Otherwise DelayedAction is posted to that activity's UI thread.
                Activity activity2 = AlarmLauncher.currentActivity;
                if (activity2 != null) {
                    activity2.runOnUiThread(new DelayedAction(activity2, (byte) 1));
                }
                // After an emergency ends, a notice of type "guvenlik" is shown with the received
                // or default title.
                NotificationHelper.show(applicationContext2, "guvenlik", str9, str11);
            } else {
                // Every other non-courier message passes its own "tur" as the notification type
                // (empty when missing), with a default title and empty text when those fields are
                // absent.
                String str12 = (String) map.get("tur");
                String str13 = str12 == null ? "" : str12;
                String str14 = (String) map.get("baslik");
                String str15 = str14 == null ? "Esnavia" : str14;
                String str16 = (String) map.get("metin");
                NotificationHelper.show(applicationContext2, str13, str15, str16 == null ? "" : str16);
            }
        } else {
            // Courier path: a null "tur" or any value not listed below falls through without
            // showing anything.
            String str17 = (String) map.get("tur");
            if (str17 != null) {
                switch (str17) {
                    case "ilan":
                        Context applicationContext3 = getApplicationContext();
                        applicationContext3.getClass();
                        String str18 = (String) map.get("baslik");
                        String str19 = str18 == null ? "Filtrenize uyan yeni bir ilan var" : str18;
                        String str20 = (String) map.get("metin");
                        String str21 = str20 == null ? "" : str20;
                        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that
                        // the notification is always attempted; from 33 on it needs a granted
                        // permission.
                        if (Build.VERSION.SDK_INT < 33 || PermissionCompat.check(applicationContext3, "android.permission.POST_NOTIFICATIONS") == 0) {
                            ArrayList channels = NotificationChannels.channels;
                            NotificationChannels.create(applicationContext3, "ilan_bildirim", "Filtreye Uyan \u0130lan", 4);
                            // The flags are FLAG_ACTIVITY_NEW_TASK, which is needed when starting
                            // an activity from a non-activity context, and FLAG_UPDATE_CURRENT
                            // combined with FLAG_IMMUTABLE for the PendingIntent.
                            PendingIntent activity3 = PendingIntent.getActivity(applicationContext3, 0, new Intent(applicationContext3, (Class<?>) IlanlarActivity.class).addFlags(268435456), 201326592);
                            NotificationBuilder notificationBuilder = new NotificationBuilder(applicationContext3, "ilan_bildirim");
                            notificationBuilder.notification.icon = android.R.drawable.ic_dialog_info;
                            notificationBuilder.contentTitle = NotificationBuilder.textOf(str19);
                            // The collapsed line uses the first non-blank item that WordIterator
                            // yields from the text, and the full text goes into the expanded
                            // style. If every item is blank or there are none, the whole text is
                            // used.
                            WordIterator it2 = new WordIterator(str21);
                            Object str;
                            while (true) {
                                if (!it2.hasNext()) {
                                    str = null;
                                    break;
                                }
                                str = it2.next();
                                if (!StringUtils.isBlank((String) str)) {
                                    break;
                                }
                            }
                            notificationBuilder.contentText = NotificationBuilder.textOf(str == null ? str21 : (String) str);
                            ExpandedTextStyle bigTextStyle = new ExpandedTextStyle();
                            bigTextStyle.text = NotificationBuilder.textOf(str21);
                            notificationBuilder.setStyle(bigTextStyle);
                            notificationBuilder.priority = 1;
                            notificationBuilder.contentIntent = activity3;
                            // 16 is the value of Notification.FLAG_AUTO_CANCEL, so tapping the
                            // notification dismisses it as it opens IlanlarActivity.
                            notificationBuilder.setFlag(16, true);
                            Notification build = notificationBuilder.build();
                            build.getClass();
                            // Each post gets an id drawn by IntRanges.random from the range 0 to
                            // 99999. A SecurityException from posting is swallowed, so the banner
                            // below still runs.
                            try {
                                NotifyHelper notifyHelper = new NotifyHelper(applicationContext3);
                                IntegerRange range = new IntegerRange(0, 99999, 1);
                                Marker marker = Markers.DEFAULT;
                                notifyHelper.notify(IntRanges.random(range), build);
                            } catch (SecurityException unused) {
                            }
                        }
                        // The banner is announced whether or not the system notification could be
                        // posted.
                        boolean bannerActive = BannerManager.active;
                        String str22 = (String) map.get("baslik");
                        String str23 = str22 == null ? "Filtrenize uyan yeni bir ilan var" : str22;
                        String str24 = (String) map.get("metin");
                        BannerManager.announce(str23, str24 == null ? "" : str24, "ilan", new ActivityActionMapper((byte) 21), 12);
                        return;
                    case "cihaz":
                        Context applicationContext5 = getApplicationContext();
                        applicationContext5.getClass();
                        String str25 = (String) map.get("baslik");
                        if (str25 == null) {
                            str25 = "Yeni cihaz";
                        }
                        String str26 = (String) map.get("metin");
                        if (str26 == null) {
                            str26 = "";
                        }
                        // For "cihaz" and "mesai", Notifier.show handles the system notification.
                        // Titles default when missing and text defaults to empty.
                        Notifier.show(applicationContext5, str25, str26);
                        boolean bannerActive2 = BannerManager.active;
                        String str27 = (String) map.get("baslik");
                        if (str27 == null) {
                            str27 = "Yeni cihaz";
                        }
                        String str28 = (String) map.get("metin");
                        // Unlike the other types, this banner gets no tag and no action mapper.
                        BannerManager.announce(str27, str28 != null ? str28 : "", null, null, 60);
                        return;
                    case "mesai":
                        Context applicationContext7 = getApplicationContext();
                        applicationContext7.getClass();
                        String str29 = (String) map.get("baslik");
                        if (str29 == null) {
                            str29 = "Mesai";
                        }
                        String str30 = (String) map.get("metin");
                        if (str30 == null) {
                            str30 = "";
                        }
                        Notifier.show(applicationContext7, str29, str30);
                        List list = AlarmPrefs.alarms;
                        Context applicationContext8 = getApplicationContext();
                        applicationContext8.getClass();
                        // After a "mesai" message, the alarms are rescheduled through AlarmPrefs
                        // with a null second argument, before the banner is announced.
                        AlarmPrefs.schedule(applicationContext8, null);
                        boolean bannerActive3 = BannerManager.active;
                        String str31 = (String) map.get("baslik");
                        if (str31 == null) {
                            str31 = "Mesai";
                        }
                        String str32 = (String) map.get("metin");
                        String str33 = str32 != null ? str32 : "";
                        ActivityActionMapper activityActionMapper2 = new ActivityActionMapper((byte) 23);
                        BannerManager.announce(str31, str33, "mesai", activityActionMapper2, 12);
                        return;
                    case "paket":
                        StringBuilder sb = new StringBuilder();
                        String str34 = (String) map.get("baslik");
                        // The de-duplication key is a prefix plus the pool id. For example, a
                        // title "Paket hazır" with havuzId "42" gives "hazir_42", and another
                        // title with the same pool gives "paket_42". A missing havuzId leaves just
                        // the prefix, so all such messages share one key.
                        sb.append(str34 != null && StringReplacer.contains(str34, "haz\u0131r", false) ? "hazir_" : "paket_");
                        String str35 = (String) map.get("havuzId");
                        if (str35 == null) {
                            str35 = "";
                        }
                        sb.append(str35);
                        String sb2 = sb.toString();
                        SeenStore seenStore = SeenStore.INSTANCE;
                        Context applicationContext10 = getApplicationContext();
                        applicationContext10.getClass();
                        // SeenStore decides whether this key should still notify. Both the
                        // notification and the banner are gated on that answer.
                        if (seenStore.shouldNotify(applicationContext10, sb2)) {
                            Context applicationContext11 = getApplicationContext();
                            applicationContext11.getClass();
                            String str36 = (String) map.get("baslik");
                            if (str36 == null) {
                                str36 = "Yeni paket";
                            }
                            String str37 = (String) map.get("metin");
                            if (str37 == null) {
                                str37 = "";
                            }
                            Notifier.show(applicationContext11, str36, str37);
                            boolean bannerActive4 = BannerManager.active;
                            String str38 = (String) map.get("baslik");
                            if (str38 == null) {
                                str38 = "Yeni paket";
                            }
                            String str39 = (String) map.get("metin");
                            BannerManager.announce(str38, str39 != null ? str39 : "", "paket", new ActivityActionMapper((byte) 24), 12);
                            return;
                        }
                        // A key that SeenStore rejects produces neither a notification nor a
                        // banner.
                        return;
                    case "paketIlani":
                        Context applicationContext13 = getApplicationContext();
                        applicationContext13.getClass();
                        String str40 = (String) map.get("baslik");
                        String str41 = str40 == null ? "Yeni paket ilan\u0131" : str40;
                        String str42 = (String) map.get("metin");
                        String str43 = str42 == null ? "" : str42;
                        if (Build.VERSION.SDK_INT < 33 || PermissionCompat.check(applicationContext13, "android.permission.POST_NOTIFICATIONS") == 0) {
                            ArrayList channels = NotificationChannels.channels;
                            NotificationChannels.create(applicationContext13, "paket_ilani", "Paket \u0130lan\u0131", 4);
                            // Request code 7 and PaketIlanlariActivity keep this PendingIntent
                            // separate from the one used for "ilan".
                            PendingIntent activity4 = PendingIntent.getActivity(applicationContext13, 7, new Intent(applicationContext13, (Class<?>) PaketIlanlariActivity.class).addFlags(268435456), 201326592);
                            NotificationBuilder notificationBuilder2 = new NotificationBuilder(applicationContext13, "paket_ilani");
                            notificationBuilder2.notification.icon = android.R.drawable.ic_dialog_info;
                            notificationBuilder2.contentTitle = NotificationBuilder.textOf(str41);
                            // Here the collapsed text is the full message text, not its first
                            // non-blank item.
                            notificationBuilder2.contentText = NotificationBuilder.textOf(str43);
                            ExpandedTextStyle bigTextStyle2 = new ExpandedTextStyle();
                            bigTextStyle2.text = NotificationBuilder.textOf(str43);
                            notificationBuilder2.setStyle(bigTextStyle2);
                            notificationBuilder2.priority = 1;
                            notificationBuilder2.contentIntent = activity4;
                            notificationBuilder2.setFlag(16, true);
                            Notification build2 = notificationBuilder2.build();
                            build2.getClass();
                            try {
                                NotifyHelper notifyHelper2 = new NotifyHelper(applicationContext13);
                                IntegerRange range2 = new IntegerRange(0, 99999, 1);
                                Marker marker2 = Markers.DEFAULT;
                                notifyHelper2.notify(IntRanges.random(range2), build2);
                            } catch (SecurityException unused2) {
                            }
                        }
                        // Pending queue notifications are cleared on every "paketIlani" message,
                        // even when posting was skipped for lack of permission.
                        QueueNotifications.clearPending();
                        boolean bannerActive5 = BannerManager.active;
                        String str44 = (String) map.get("baslik");
                        if (str44 == null) {
                            str44 = "Yeni paket ilan\u0131";
                        }
                        String str45 = (String) map.get("metin");
                        // The banner reuses the "ilan" tag, with its own action mapper.
                        BannerManager.announce(str44, str45 != null ? str45 : "", "ilan", new ActivityActionMapper((byte) 22), 12);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public final void onNewToken(String str) {
        str.getClass();
        Context applicationContext = getApplicationContext();
        applicationContext.getClass();
        // A new token is first saved locally through Notifier and then passed to
        // NotificationHelper.registerToken.
        Notifier.saveToken(applicationContext, str);
        Context applicationContext2 = getApplicationContext();
        applicationContext2.getClass();
        NotificationHelper.registerToken(applicationContext2, str);
    }
}
