/*
 * Throttled sync of a courier's company settings and shift schedule. After checking for a stored
 * company code and a 30-second gap since the last accepted run, it starts six section fetches. All
 * six fetch callbacks share two counters, one flag and the caller's task. fetchSection wires each
 * fetch to a success saver and a failure listener, and a delayed main-thread runnable gets the
 * same flag and task.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Kuryenin firma ayarlarını ve mesai programını sunucudan çeker; en fazla
 * 30 saniyede bir çalışır.
 */
public abstract class CourierSync {
	/**
	 * Start time of the last sync that passed the throttle; volatile so calls on different threads
	 * read the same value.
	 */
	public static volatile long lastRunMillis;

	public static final List weekdayNames = ListFactory.of(new String[]{
			"Pazartesi", "Salı", "Çarşamba", "Perşembe",
			"Cuma", "Cumartesi", "Pazar"});

	// Read before a sync, as the object's instance would be.
	public static final List listeners = weekdayNames;

	public static void start(Context context, Task task) {
		syncCourierData(context, task);
	}

	public static void syncCourierData(Context context, Task task) {
		Context ctx = context.getApplicationContext();
		long now = System.currentTimeMillis();

		SharedPreferences prefs = ctx.getSharedPreferences("kurye", 0);
		String login = prefs.getString("firmaKodu", null);
		// Firma kodu yoksa yerel mesai programı temizlenir
		if (login == null) {
			ctx.getSharedPreferences("mesai_programi", Context.MODE_PRIVATE).edit().clear().apply();
		}
		// Without a company code, or when called within 30000 ms of the last accepted run (e.g.
		// last run at 100000, now 120000, gap 20000), the task is completed at once and nothing is
		// fetched.
		if (login == null || now - lastRunMillis < 30000L) {
			if (task != null) task.complete();
			return;
		}
		// Recorded before any fetch starts, so a second call made during this sync is already
		// throttled.
		lastRunMillis = now;

		AlarmPrefs.schedule(ctx, null);

		String typeRaw = prefs.getString("anaFirmaTuru", "firma");
		if (typeRaw == null) typeRaw = "firma";
		// Only "araciKurum" selects the araciKurumlar root; any other type, including the default,
		// uses firmalar, and only the first and last sections use this root.
		String root = typeRaw.equals("araciKurum") ?
				"araciKurumlar" : "firmalar";
		String courierPhone = ctx.getSharedPreferences("hesap_kurye", 0)
				.getString("telefon", "");
		if (courierPhone == null) courierPhone = "";
		StringBuilder sb = new StringBuilder();
		// Keeps only the digit characters of the stored phone, e.g. "+1 (23) 4-5" becomes "12345";
		// this string becomes the path segment under kuryeler, and an empty phone gives an empty
		// segment.
		for (int i = 0; i < courierPhone.length(); i++) {
			char c = courierPhone.charAt(i);
			if (Character.isDigit(c)) sb.append(c);
		}
		String phone = sb.toString();

		DataStore firmaRef = new DataStore(EmptyList.INSTANCE, null);
		AtomicBoolean eventFired = new AtomicBoolean(false);
		// Starts at 6, the number of fetchSection calls below.
		AtomicInteger cancelledCount = new AtomicInteger(6);
		AtomicInteger arrivedCount = new AtomicInteger(0);

		fetchSection(arrivedCount, cancelledCount, eventFired, task,
				AppUtils.appendThreeParts(firmaRef, root, login, "hakedisDuzeni"),
				new SettingsSaver(ctx, (byte) 0));

		fetchSection(arrivedCount, cancelledCount, eventFired, task,
				AppUtils.appendThreeParts(firmaRef, "firmalar", login, "odemeSekilleri"),
				new SettingsSaver(ctx, (byte) 1));

		fetchSection(arrivedCount, cancelledCount, eventFired, task,
				AppUtils.appendThreeParts(firmaRef, "firmalar", login, "teslimPlatformlari"),
				new SettingsSaver(ctx, (byte) 2));

		fetchSection(arrivedCount, cancelledCount, eventFired, task,
				AppUtils.appendThreeParts(firmaRef, "firmalar", login, "teslimKaniti"),
				new CompanySettingsSaver(ctx, login, (byte) 0));

		fetchSection(arrivedCount, cancelledCount, eventFired, task,
				AppUtils.appendThreeParts(firmaRef, "firmalar", login, "serbestMesaiAcabilir"),
				new SettingsSaver(ctx, (byte) 3));

		fetchSection(arrivedCount, cancelledCount, eventFired, task,
				AppUtils.appendFourParts(firmaRef, root, login, "kuryeler", phone)
						.child("mesaiProgrami"),
				new SettingsSaver(ctx, (byte) 4));

		if (task != null) {
			// Only when a task was given: after 1200 ms the main thread runs a runnable holding
			// the shared eventFired flag and the caller's task.
			new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner3(eventFired, task, (byte) 2),
					1200L);
		}
	}

	/** Bölümü çeker; başarı ve tamamlanma dinleyicilerini ekler. */
	public static final void fetchSection(AtomicInteger cancelledCount, AtomicInteger arrivedCount, AtomicBoolean eventFired, Task task, DataStore node, ActionFunction consumer) {
		// Both the success callback and the failure listener share the same counters and flag.
		Task2 t = node.fetch();
		FormSubmitAction action = new FormSubmitAction(consumer, cancelledCount, arrivedCount,
				eventFired, task, (byte) 8);
		t.execute(MainExecutor.INSTANCE, new JobCallback(action, (byte) 18));
		t.addOnFailureListener(new ScreenTaskCallback(cancelledCount, arrivedCount, eventFired, task, (byte) 7));
	}

}
