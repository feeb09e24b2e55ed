/*
 * Reacts to database results and errors for a courier screen, with eventType choosing one
 * behaviour per instance: a pool invitation dialog (0), a diagnostics recording switch (1), a
 * tracking refresh (2), a shift request prompt (3), logout after removal or passivation (4), the
 * location check that starts a shift (5), the side-company menu and passive-account dialog (6),
 * and logout after account deletion (any other value). The error path does nothing except for type
 * 5, which restarts the location check. The behaviours share static state (SessionState.lastKey,
 * DiagnosticLogger.sessionId, AppState coordinates) and shared preferences with the rest of the
 * app.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CourierEventHandler implements EventListener {
	public final MainActivity activity;
	/**
	 * Set once at construction and read by both handle and onResult; the same code picks the
	 * branch in each.
	 */
	public final byte eventType;

	public CourierEventHandler(MainActivity activity, byte type) {
		eventType = type;
		this.activity = activity;
	}

	private void ignoreInviteError(ApiError apiError) {
	}

	private void ignoreDiagnosticsError(ApiError apiError) {
	}

	private void ignoreTrackingError(ApiError apiError) {
	}

	private void ignoreShiftRequestError(ApiError apiError) {
	}

	private void ignoreRemovalError(ApiError apiError) {
	}

	private void ignoreCompanyMenuError(ApiError apiError) {
	}

	private void ignoreAccountError(ApiError apiError) {
	}

	/**
	 * Fixes the type at 5, so both this listener's result and its error lead into the shift
	 * location check.
	 */
	public CourierEventHandler(MainActivity mainActivity) {
		eventType = (byte) 5;
		AppState unused = AppState.instance;
		activity = mainActivity;
	}

	/**
	 * Errors are dropped for every type but 5.
	 */
	@Override
	public final void handle(ApiError apiError) {
		switch (eventType) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				return;
			case 5:
				AppState unused = AppState.instance;
				// A failed coordinate read still goes on to the location check, passing null where
				// no stored coordinates are available.
				ShiftManagerKt.startLocationCheck(activity, null);
				return;
			default:
				return;
		}
	}

	@Override
	public final void onResult(Assignment assignment) {
		switch (eventType) {
			case 0:
				MainActivity mainActivity = activity;
				Assignment child = assignment.child("");
				String str = (String) child.child("kurum").getValue(String.class);
				if (str != null) {
					// The invitation key is the organisation id and its time joined by ':', e.g.
					// "k1" and 1700 give "k1:1700"; a new time from the same organisation counts
					// as a new invitation.
					String str2 = str + ':' + child.child("zaman").value;
					// Storing the key in the static SessionState.lastKey means a repeated delivery
					// of the same invitation opens no second dialog, and no dialog opens on a
					// finishing activity.
					if (!Checks.same(SessionState.lastKey, str2) && !mainActivity.isFinishing()) {
						SessionState.lastKey = str2;
						String str3 = (String) child.child("kurumAdi").getValue(String.class);
						if (str3 == null) {
							str3 = "Aracı";
						}
						String str4 = (String) child.child("bolgeAd").getValue(String.class);
						// A missing region name becomes empty, which drops the bracketed region
						// part from the message below.
						String bolgeStr = str4 != null ? str4 : "";
						JsonReader jsonReader = new JsonReader(assignment, (byte) 17);
						// Each of the three items names one line slot together with what it
						// currently holds; picking one hands that slot and the organisation id to
						// DialogClickListener type 0.
						String[] fCards = {
								AppUtils.appendCharToBuilder(new StringBuilder("1. hattımda (şu an: "),
										(String) jsonReader.read("",
												"firmaAdi"), ')')
								, AppUtils.appendCharToBuilder(new StringBuilder("2. hattımda (şu an: "),
										(String) jsonReader.read("",
												""), ')')
								, AppUtils.appendCharToBuilder(new StringBuilder("3. hattımda (şu an: "),
										(String) jsonReader.read("",
												""), ')')
						};
						DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
						CharSequence append = AppUtils.newStringBuilder(str3, " sizi ortak havuza davet ediyor").append((CharSequence) (bolgeStr.length() > 0 ? FormHelpers.concatWithChar(')', " (", bolgeStr) : ""));
						((DialogParams) dialogBuilder.params).message = append.toString();
						dialogBuilder.setItems((CharSequence[]) fCards, new DialogClickListener((byte) 0, mainActivity, str));
						// Rejecting goes to DialogClickListener type 1 with the same organisation
						// id; "Sonra" has no listener and only closes the dialog, so the
						// invitation can come back under a new key.
						dialogBuilder.setNegativeButton("Reddet", new DialogClickListener((byte) 1, mainActivity, str));
						dialogBuilder.setNeutralButton("Sonra", null);
						dialogBuilder.show();
					}
				}
				return;
			case 1:
				Context context = activity;
				Boolean enabledValue = (Boolean) assignment.getValue(Boolean.TYPE);
				// A missing or non-boolean value counts as disabled.
				boolean enabled = enabledValue != null ? enabledValue : false;
				if (enabled) {
					// Recording starts only on the switch from inactive, so a repeated true keeps
					// the current session id instead of making a new one.
					if (!context.getSharedPreferences("tanilama", 0).getBoolean("aktif", false)) {
						// The session id is the current time in milliseconds, stored both in
						// DiagnosticLogger and in the "tanilama" preferences under oturumId.
						String valueOf = String.valueOf(System.currentTimeMillis());
						DiagnosticLogger.sessionId = valueOf;
						context.getSharedPreferences("tanilama", 0).edit().putBoolean("aktif", true).putString("oturumId", valueOf).apply();
						DiagnosticLogger.sendDiagnostic(context, "");
						return;
					}
					return;
				} else if (context.getSharedPreferences("tanilama", 0).getBoolean("aktif", false)) {
					DiagnosticLogger.sendDiagnostic(context, "Kayıt durduruldu");
					context.getSharedPreferences("tanilama", 0).edit().putBoolean("aktif", false).apply();
					DiagnosticLogger.sessionId = null;
					return;
				} else {
					return;
				}
			case 2:
				if (assignment.exists()) {
					AppState appState = AppState.instance;
					MainActivity mainActivity2 = activity;
					if (AppState.tracking) {
						// Pending callbacks on the shared handler are removed first, so an earlier
						// scheduled refresh does not run beside this one.
						AppState.handler.removeCallbacksAndMessages(null);
						appState.refreshTracking(mainActivity2, true);
						return;
					}
					return;
				}
				return;
			case 3:
				MainActivity mainActivity3 = activity;
				Long l = (Long) assignment.child("").getValue(Long.TYPE);
				if (l != null) {
					long longValue = l;
					Long l2 = (Long) assignment.child("zaman").getValue(Long.TYPE);
					// A request without a time counts as time 0, so its age far exceeds ten
					// minutes and it is dropped.
					long longValue2 = l2 != null ? l2 : 0L;
					// Only requests from the last ten minutes are shown.
					if (System.currentTimeMillis() - longValue2 <= 600000) {
						String str5 = (String) assignment.child("firmaAdi").getValue(String.class);
						ArrayList arrayList = ListHolder.items;
						// A blank or missing company name gives the generic title "Yöneticiniz".
						String adStr = (str5 != null && !StringUtils.isBlank(str5)) ? str5.concat(" yöneticisi") : "Yöneticiniz";
						// Both actions carry the request id; type 0 and type 1 are the two answers
						// the prompt offers.
						MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(mainActivity3, adStr, new ShiftAction(mainActivity3, longValue, (byte) 0), new ShiftAction(mainActivity3, longValue, (byte) 1), (byte) 4);
						mainActivity3.runOnUiThread(multiTaskRunnable);
						return;
					}
					return;
				}
				return;
			case 4:
				MainActivity mainActivity4 = activity;
				String status = (String) assignment.getValue(String.class);
				String message;
				// A missing status counts as "aktif"; only "pasif" gives the passive message, and
				// every other value is treated as a removal from the company.
				if ((status == null ? "aktif" : status).equals("pasif")) {
					message = "Kaydınız pasife alındı";
				} else {
					message = "İşyeri sahibi tarafından firmadan çıkarıldınız";
				}
				// The courier and session preferences are wiped and the shift flag is turned off
				// before leaving, so the login screen starts with no saved courier.
				mainActivity4.getSharedPreferences("kurye", 0).edit().clear().apply();
				mainActivity4.getSharedPreferences("oturum", 0).edit().clear().apply();
				mainActivity4.getSharedPreferences("mesai", 0).edit().putBoolean("aktif", false).apply();
				ToastUtil.show(mainActivity4, message, 1);
				mainActivity4.startActivity(new Intent(mainActivity4, GirisActivity.class));
				mainActivity4.finish();
				return;
			case 5:
				MainActivity mainActivity5 = activity;
				AppState appState2 = AppState.instance;
				// Stored coordinates are read as doubles; only when both are present does the path
				// that compares against live location run.
				Double d = (Double) assignment.child("lat").getValue(Double.TYPE);
				Double d2 = (Double) assignment.child("lng").getValue(Double.TYPE);
				if (d != null && d2 != null) {
					double doubleValue = d;
					double doubleValue2 = d2;
					// The coordinates are stored in AppState before the permission check, so they
					// are kept even when the check fails.
					AppState.latitude = doubleValue;
					AppState.longitude = doubleValue2;
					if (PermissionCompat.checkPermission(mainActivity5, "android.permission.ACCESS_FINE_LOCATION") != 0) {
						ShiftManagerKt.dismissProgressDialog();
						ToastUtil.show(mainActivity5, "Konum izni gerekli", 0);
						return;
					}
					try {
						Object systemService = mainActivity5.getSystemService("location");
						LocationManager locationManager = (LocationManager) systemService;
						Handler handler = new Handler(Looper.getMainLooper());
						BooleanHolder isLaunched = new BooleanHolder();
						Adapter locationManagerHolder = new Adapter();
						LocationCallback locationListener = new LocationCallback(isLaunched, locationManagerHolder, doubleValue, doubleValue2, locationManager, handler, mainActivity5);
						// Updates are requested from every enabled provider among gps and network,
						// and size counts how many were started.
						Iterator it = ListFactory.listOf(new String[]{"gps", "network"}).iterator();
						int size = 0;
						while (it.hasNext()) {
							String providerName = (String) it.next();
							if (locationManager.isProviderEnabled(providerName)) {
								locationManager.requestLocationUpdates(providerName, 0, 0.0f, locationListener, Looper.getMainLooper());
								size += 1;
							}
						}
						// With no enabled provider there is nothing to wait for, so the progress
						// dialog closes and the user is offered the maps app instead.
						if (size == 0) {
							ShiftManagerKt.dismissProgressDialog();
							if (mainActivity5.isFinishing() || mainActivity5.isDestroyed()) {
								return;
							}
							DialogBuilder dialogBuilder2 = new DialogBuilder(mainActivity5);
							DialogParams dialogParams = (DialogParams) dialogBuilder2.params;
							dialogParams.message = "Konum alınamadı";
							dialogParams.details = "Telefonunuz güncel konum veremedi. Haritaları açıp konumunuz yerine oturunca uygulamaya dönün; mesai kendiliğinden yeniden denenir.";
							dialogBuilder2.setPositiveButton("Haritaları aç", new DialogActionHandler((byte) 0, mainActivity5, false));
							dialogBuilder2.setNegativeButton("Kapat", null);
							dialogBuilder2.show();
							return;
						}
						// After 15 seconds the fallback runs with the same launch flag and holder
						// as the listener, so whichever finishes first can mark the check as done.
						handler.postDelayed(new FallbackRunnable(isLaunched, locationManager, locationListener, locationManagerHolder, mainActivity5, doubleValue, doubleValue2), 15000L);
						return;
					} catch (SecurityException e) {
						ShiftManagerKt.dismissProgressDialog();
						ToastUtil.show(mainActivity5, "Konum izni gerekli", 0);
						return;
					}
				} else if (PermissionCompat.checkPermission(mainActivity5, "android.permission.ACCESS_FINE_LOCATION") != 0) {
					ShiftManagerKt.startLocationCheck(mainActivity5, null);
					return;
				} else {
					try {
						Object systemService2 = mainActivity5.getSystemService("location");
						LocationManager locationManager2 = (LocationManager) systemService2;
						Handler handler2 = new Handler(Looper.getMainLooper());
						BooleanHolder isLaunched2 = new BooleanHolder();
						final Adapter locationCallback = new Adapter();
						SingleLocationCallback locationCallback2 = new SingleLocationCallback(locationCallback, isLaunched2, locationManager2, handler2, mainActivity5);
						// A single provider is used here: gps when enabled, else network.
						locationManager2.requestLocationUpdates(locationManager2.isProviderEnabled("gps") ? "gps" : "network", 0, 0.0f, locationCallback2, Looper.getMainLooper());
						// If no location arrives within 10 seconds, the timeout runnable takes
						// over, sharing the callback, launch flag and holder.
						handler2.postDelayed(new LocationRunnable(locationCallback2, isLaunched2, locationManager2, handler2, locationCallback, mainActivity5), 10000);
						return;
					} catch (SecurityException e2) {
						AppState appState3 = AppState.instance;
						ShiftManagerKt.startLocationCheck(mainActivity5, null);
						return;
					}
				}
			case 6:
				MainActivity mainActivity6 = activity;
				// Nothing is built for an activity that is closing, since its views and dialogs
				// could no longer be shown.
				if (mainActivity6.isFinishing() || mainActivity6.isDestroyed()) {
					return;
				}
				TextView textView = (TextView) mainActivity6.findViewById(R.id.txtMenuFirmalar);
				if (textView != null) {
					// Each pair gives an override key and a source key; a label is added only when
					// the source child has a value, and a non-null override child replaces that
					// value.
					List listOf = ListFactory.listOf(new KeyValue[]{new KeyValue("firmaAdi", ""), new KeyValue("", ""), new KeyValue("", "")});
					ArrayList arrayList2 = new ArrayList();
					int index = 0;
					for (Object next : listOf) {
						int i = index + 1;
						if (index < 0) {
							ListFactory.throwIndexOverflow();
							throw null;
						}
						KeyValue keyValue = (KeyValue) next;
						String str6 = (String) keyValue.key;
						String str7 = (String) assignment.child((String) keyValue.value).getValue(String.class);
						if (str7 != null) {
							String override = (String) assignment.child(str6).getValue(String.class);
							if (override != null) {
								str7 = override;
							}
							if (index == 0) {
								str7 = "".concat(str7);
							}
						}
						if (str7 != null) {
							arrayList2.add(str7);
						}
						index = i;
					}
					Iterable<String> listOf2 = ListFactory.listOf(new String[]{"", "", ""});
					ArrayList arrayList3 = new ArrayList();
					for (String str8 : listOf2) {
						// Names are gathered from the children of each listed node; children
						// without a string value are skipped.
						List children = assignment.child(str8).children();
						ArrayList arrayList4 = new ArrayList();
						for (Object next2 : children) {
							String childName = ((Assignment) next2).getString();
							if (childName != null) {
								arrayList4.add(childName);
							}
						}
						ListUtils.addAll(arrayList4, arrayList3);
					}
					// Duplicates across the nodes are removed before the menu is shown.
					List distinct = ListUtils3.distinct(ListUtils3.toSet(arrayList3));
					// The menu is drawn at once with the names already known; names without an
					// alias are looked up next.
					MainActivity.showYanFirmalar(mainActivity6, distinct, arrayList2, textView);
					Iterable<String> iterable = (Iterable) distinct;
					ArrayList arrayList5 = new ArrayList();
					for (Object next3 : iterable) {
						String str9 = (String) next3;
						// Only names missing from adAliases are fetched, so names resolved earlier
						// are not listened to again.
						if (!mainActivity6.adAliases.containsKey(str9)) {
							arrayList5.add(next3);
						}
					}
					for (Object next4 : arrayList5) {
						String str10 = (String) next4;
						// Listens to firmalar/<name>/firmaAdi; ResultHandler2 receives the full
						// name and label lists so it can redraw the same text view.
						new DataStore(ListUtils3.append(ListUtils3.append(EmptyList.EMPTY, KeyUtils.split("firmalar")), KeyUtils.split(str10)), null).child("firmaAdi").listen(new ResultHandler2(mainActivity6, str10, distinct, arrayList2, textView));
					}
				}
				// The passive-account check runs even when the menu view is missing.
				if (Checks.same((String) assignment.child("hesapDurumu").getValue(String.class), "pasif")) {
					DialogBuilder dialogBuilder3 = new DialogBuilder(mainActivity6);
					DialogParams dialogParams2 = (DialogParams) dialogBuilder3.params;
					dialogParams2.message = "Hesap Pasif";
					dialogParams2.details = "Hesabınız firmanız tarafından pasif duruma getirildi. Lütfen firmanızla iletişime geçin.";
					dialogBuilder3.setPositiveButton("Tamam", new DialogActionHandler((byte) 5, mainActivity6, false));
					// The dialog cannot be dismissed by back or outside touch, so
					// DialogActionHandler type 5 is the only way out; it is kept in
					// mainActivity.dialog.
					dialogParams2.cancelable = false;
					mainActivity6.dialog = dialogBuilder3.show();
					return;
				}
				return;
			default:
				MainActivity mainActivity7 = activity;
				// Only a missing account record on a live activity triggers the logout; an
				// existing record is ignored.
				if (!mainActivity7.isFinishing() && !mainActivity7.isDestroyed() && !assignment.exists()) {
					SharedPreferences sharedPreferences = mainActivity7.getSharedPreferences("hesap_kurye", 0);
					SharedPreferences.Editor edit = sharedPreferences.edit();
					// Both the account and courier preferences are cleared before the login screen
					// opens, so no saved identity survives.
					edit.clear();
					edit.apply();
					SharedPreferences sharedPreferences2 = mainActivity7.getSharedPreferences("kurye", 0);
					SharedPreferences.Editor edit2 = sharedPreferences2.edit();
					edit2.clear();
					edit2.apply();
					ToastUtil.show(mainActivity7, "Hesabınız silindi, tekrar giriş yapmanız gerekiyor", 1);
					Intent intent = new Intent(mainActivity7, GirisActivity.class);
					// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
					intent.setFlags(268468224);
					mainActivity7.startActivity(intent);
					return;
				}
				return;
		}
	}
}
