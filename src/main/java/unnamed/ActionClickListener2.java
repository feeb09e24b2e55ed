/*
 * Folds many dialog click handlers into one DialogInterface.OnClickListener. The byte kind picks a
 * branch in onClick, and the untyped fields target, payload and extra carry what that branch
 * needs, cast back to their real types when the click arrives. Most branches use the clicked
 * position n as an index into a list held in one field. They then write preferences, call a remote
 * function with success and failure listeners, update a view or open a further dialog. Field roles
 * must match what the chosen kind's branch casts, and any Throwable leaves onClick unchecked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FaturalarimActivity;
import com.ixnolia.kurye.GecmisActivity;
import com.ixnolia.kurye.MikrofonEgitActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.StokActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Carries no mutable state: the four final fields are set once by a constructor and only read in
 * onClick, so one instance can answer repeated clicks.
 */
public final class ActionClickListener2 implements DialogInterface.OnClickListener {

	/**
	 * Selects the onClick branch; 0 to 28 each have a case, and any other value reaches the
	 * default stock-category branch.
	 */
	public final byte kind;

	/**
	 * Third context value for the branch, often the view or extra data that the result is written
	 * to.
	 */
	public final Object extra;

	/**
	 * Second context value; in list-driven branches it is usually the list or array that n
	 * indexes.
	 */
	public final Object payload;

	/**
	 * First context value; depending on kind it is an activity, SharedPreferences, list, Receiver,
	 * String or Adapter, and a mismatch only shows as a ClassCastException at click time.
	 */
	public final Object target;

	/**
	 * Fixes kind 19: payload is the list of choices and extra is the phrase the chosen entry is
	 * saved under.
	 */
	public ActionClickListener2(final MikrofonEgitActivity target, final String extra, final List payload) {
		super();
		this.kind = 19;
		this.target = target;
		this.extra = extra;
		this.payload = payload;
	}

	/**
	 * Branches that call get(n) assume n is a valid list position from an item click; branches
	 * that only read fields or views ignore n.
	 */
	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		// The whole dispatch is wrapped so that checked exceptions such as JSONException from put
		// can be rethrown below without a throws clause.
		try {
			// Shared empty value used by branches 7, 9 and 21 as a placeholder or starting list.
			final EmptyItems empty = EmptyItems.INSTANCE;
			final Object extra = this.extra;
			final Object payload = this.payload;
			final Object target = this.target;
			switch (this.kind) {
				// Sends the frequency at position n to otomatik_siklik; the callback gets the
				// activity and layout so it can act on that layout after the call.
				case 0: {
					final AsistanActivity activity = (AsistanActivity) target;
					final List list = (List) payload;
					final LinearLayout layout = (LinearLayout) extra;
					final JSONObject params = new JSONObject().put("siklik", list.get(n));
					activity.callFunction("otomatik_siklik", params, new ActivityLayoutCallback(activity, layout, (byte) 2));
					return;
				}
				// String.valueOf turns a missing tel into the text "null" rather than failing, and
				// the note is always sent empty.
				case 1: {
					final AyarlarActivity activity = (AyarlarActivity) target;
					final Map courier = (Map) payload;
					final EditText amountText = (EditText) extra;
					final JSONObject params = new JSONObject().put("k", activity.firmKey())
							.put("t", String.valueOf(courier.get("tel"))).put("tutar", AyarlarActivity.parseAmount(amountText))
							.put("notu", "");
					activity.callFunction("kurye_nakit_teslim_al", params, new ActivityCallback(activity, (byte) 15));
					return;
				}
				// The four flags are read by fixed position, so checked needs at least four
				// entries; apply writes in the background while the toast shows at once.
				case 2: {
					final SharedPreferences preferences = (SharedPreferences) target;
					final boolean[] checked = (boolean[]) payload;
					final com.ixnolia.kurye.AyarlarActivity activity = (com.ixnolia.kurye.AyarlarActivity) extra;
					preferences.edit().putBoolean("bildirimMesai", checked[0]).putBoolean("bildirimSira", checked[1])
							.putBoolean("bildirimSiparis", checked[2]).putBoolean("bildirimSesli", checked[3]).apply();
					ToastHelper.show(activity, "Bildirim ayarlar\u0131 kaydedildi", 0);
					return;
				}
				// Stores the interval at index n and dismisses explicitly, so the dialog closes on
				// the first pick.
				case 3: {
					final SharedPreferences preferences = (SharedPreferences) target;
					final long[] intervals = (long[]) payload;
					final com.ixnolia.kurye.AyarlarActivity activity = (com.ixnolia.kurye.AyarlarActivity) extra;
					preferences.edit().putLong("konumAralik", intervals[n]).apply();
					ToastHelper.show(activity, "Konum hassasiyeti g\u00fcncellendi", 0);
					dialogInterface.dismiss();
					return;
				}
				// Field roles differ from kind 0: here target is the list and payload the
				// activity; the success listener runs on the main thread with the layout.
				case 4: {
					final ArrayList list = (ArrayList) target;
					final AyarlarActivity activity = (AyarlarActivity) payload;
					final LinearLayout layout = (LinearLayout) extra;
					final JSONObject params = new JSONObject().put("tur", String.valueOf(((Map) list.get(n)).get("tur")));
					final PendingTask task = CloudFunctions.call("is_turu_ekle", params);
					task.addOnSuccess(MainThread.EXECUTOR, new LayoutSuccessListener(layout, activity));
					task.addOnFailure(new ActivityFailureListener(activity, (byte) 6));
					return;
				}
				// BaseActivity.toNumber is cast to long, so the holder keeps the id as a long; the
				// button text shows the chosen entry's ad value.
				case 5: {
					final Adapter holder = (Adapter) target;
					final ArrayList list = (ArrayList) payload;
					final TextView textView = (Button) extra;
					holder.value = (long) BaseActivity.toNumber(((Map) list.get(n)).get("id"));
					textView.setText("Hediye: " + ((Map) list.get(n)).get("ad"));
					return;
				}
				// payload holds the current profile; picking that same profile does nothing,
				// otherwise a confirmation opens whose callback carries the new profile.
				case 6: {
					final ArrayList list = (ArrayList) target;
					final AyarlarActivity activity = (AyarlarActivity) extra;
					final String profile = String.valueOf(((Map) list.get(n)).get("profil"));
					if (!profile.equals(payload)) {
						final StringBuilder message = new StringBuilder("\u0130\u015f t\u00fcr\u00fc \"");
						activity.confirm(Utils.appendValue((Map) list.get(n), "ad", message,
								"\" olsun mu? Men\u00fc ve b\u00f6l\u00fcmler yeni i\u015fe g\u00f6re de\u011fi\u015fir; verileriniz silinmez."),
								"De\u011fi\u015ftir", new ActivityStringCallback(activity, profile, (byte) 3));
					}
					return;
				}
				// n is ignored; the key, the list and the shared empty value are wrapped together
				// and handed to the receiver.
				case 7: {
					final Receiver receiver = (Receiver) target;
					final String key = (String) payload;
					final ArrayList list = (ArrayList) extra;
					receiver.receive(new Selection(key, list, empty));
					return;
				}
				// The text is read at click time, then NamedTextTask runs on the background
				// executor through TaskRunner, which is expected to complete source.task; the
				// success listener is attached on the main thread.
				case 8: {
					final String key = (String) target;
					final EditText text = (EditText) payload;
					final Activity activity = (Activity) extra;
					final String value = text.getText().toString();
					final NamedTextTask work = new NamedTextTask(key, value, (byte) 0);
					final TaskSource source = new TaskSource();
					Background.EXECUTOR.execute(new TaskRunner(source, work, (byte) 1));
					final PendingTask task = source.task;
					final ActivityAction action = new ActivityAction(activity, (byte) 0);
					final ActionListener listener = new ActionListener(action, (byte) 28);
					task.addOnSuccess(MainThread.EXECUTOR, listener);
					task.addOnFailure(new ActivityListener(activity, (byte) 10));
					return;
				}
				// The action is the second element of the ValuePair at position n; four action
				// strings are handled specially and any other one falls through to sendCommand.
				case 9: {
					final List items = (List) payload;
					final Activity activity = (Activity) target;
					final Map device = (Map) extra;
					final String action = (String) ((ValuePair) items.get(n)).second;
					switch (action) {
						// A non-String or missing cihaz value ends the branch silently.
						case "ekran": {
							final Object idValue = device.get("cihaz");
							final String deviceId;
							if (idValue instanceof String) {
								deviceId = (String) idValue;
							} else {
								deviceId = null;
							}
							if (deviceId == null) {
								return;
							}
							// kullanimlar is copied as a list of strings; when it is missing or
							// not a List, options falls back to the shared empty value.
							final Object usesValue = device.get("kullanimlar");
							final List uses;
							if (usesValue instanceof List) {
								uses = (List) usesValue;
							} else {
								uses = null;
							}
							Object usageNames = null;
							if (uses != null) {
								final ArrayList names = new ArrayList<>(CollectionSizes.sizeOf(uses));
								usageNames = names;
								final Iterator iterator = uses.iterator();
								while (iterator.hasNext()) {
									Utils.addNextAsString(iterator, names);
								}
							}
							final Object options = usageNames == null ? empty : usageNames;
							// Requests the screen options for this device; the listener receives
							// the usage names, the device map and its id.
							final PendingTask task = ViewUtils.callWithParam("cihaz", deviceId, "cihaz_ekran_secenekleri");
							task.addOnSuccess(MainThread.EXECUTOR, new DeviceScreenListener(activity, options, device, deviceId, (byte) 1));
							task.addOnFailure(new ActivityListener(activity, (byte) 13));
							return;
						}
						case "dugme":
							DeviceDialogs.showButtons(activity, device);
							return;
						// Sends this device's own id under benim together with the target device
						// id to cihaz_ayarlandi.
						case "ac": {
							final JSONObject params = new JSONObject().put("benim", DeviceDialogs.ownDeviceId(activity));
							final Object idValue = device.get("cihaz");
							final PendingTask task = Utils.callWith("hedef", (String) idValue, "cihaz_ayarlandi", params);
							task.addOnSuccess(MainThread.EXECUTOR, new ActivityListener(activity, (byte) 11));
							task.addOnFailure(new ActivityListener(activity, (byte) 12));
							return;
						}
						case "kasaNo": {
							final Object idValue = device.get("cihaz");
							final String deviceId;
							if (idValue instanceof String) {
								deviceId = (String) idValue;
							} else {
								deviceId = null;
							}
							if (deviceId == null) {
								return;
							}
							// first option clears the register number, the rest are registers 1 to 9
							final String[] first = {"Kasa de\u011fil"};
							// Produces nine labels, one each for 1 through 9, which follow the
							// single clear option.
							final IntSpan range = new IntSpanRange(1, 9, 1);
							final ArrayList labels = new ArrayList<>(CollectionSizes.sizeOf(range));
							final Iterator iterator = range.iterator();
							while (true) {
								final IntSpanIterator rangeIterator = (IntSpanIterator) iterator;
								if (!rangeIterator.hasMore) {
									break;
								}
								labels.add("Kasa " + rangeIterator.nextInt());
							}
							final Object[] rest = labels.toArray(new String[0]);
							final int length = rest.length;
							// Arrays.copyOf keeps the String[] runtime type and pads to 10 slots
							// with nulls; arraycopy then fills slots 1 to 9, so the cast below
							// succeeds.
							final Object[] all = Arrays.copyOf(first, 1 + length);
							System.arraycopy(rest, 0, all, 1, length);
							final String[] options = (String[]) all;
							final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							final StringBuilder title = new StringBuilder("Kasa no: ");
							final Object name = device.get("ad");
							// The title falls back to Cihaz when the device map has no ad value.
							builder.setTitle(title.append(name == null ? "Cihaz" : name).toString())
									.setItems((CharSequence[]) options, new DeviceItemListener((byte) 0, activity, deviceId))
									.setNegativeButton("Vazge\u00e7", null).show();
							return;
						}
					}
					// Reached for every action not matched above; the action string itself is sent
					// as the command.
					final Object idValue = device.get("cihaz");
					DeviceDialogs.sendCommand(activity, (String) idValue, action, new CommandCallback(activity, (byte) 2));
					return;
				}
				// An empty trimmed reason only shows a toast; a non-empty one is sent with the
				// invoice and false.
				case 10: {
					final EditText text = (EditText) target;
					final FaturalarimActivity activity = (FaturalarimActivity) payload;
					final Map invoice = (Map) extra;
					final String reason = ViewUtils.trimmedText(text);
					if (reason.length() == 0) {
						Toast.makeText(activity, "Nedenini yaz\u0131n", 0).show();
					} else {
						activity.sendDecision(reason, invoice, false);
					}
					return;
				}
				// Saves the holder's current width and the checkbox state in one edit, so both
				// land together.
				case 11: {
					final SharedPreferences preferences = (SharedPreferences) target;
					final IntHolder width = (IntHolder) payload;
					final CompoundButton button = (CheckBox) extra;
					preferences.edit().putInt("genislik", width.value).putBoolean("otomatik", button.isChecked()).apply();
					return;
				}
				// checked is parallel to firms: index advances for every firm, so firm i is kept
				// only when checked[i] is true.
				case 12: {
					final GecmisActivity activity = (GecmisActivity) target;
					final List firms = (List) payload;
					final boolean[] checked = (boolean[]) extra;
					final ArrayList selected = new ArrayList<>();
					int index = 0;
					for (final Object firm : firms) {
						if (checked[index]) {
							selected.add(firm);
						}
						index++;
					}
					// The new set is stored on the activity before the label is built, and the
					// label reads it back from there.
					final Set selection = activity.selectedFirms = ListHelpers.toSet(selected);
					final TextView filterButton = activity.btnFirmaFiltre;
					// The filter button must already be initialised; otherwise an
					// uninitialised-property error is raised.
					if (filterButton == null) {
						Checks.throwUninitialized("btnFirmaFiltre");
						throw null;
					}
					// Zero selected gives the all-firms label, one gives that firm's name, more
					// give a count, for example three selected firms give the count 3.
					final int size = selection.size();
					final String label;
					if (size != 0) {
						final Set current = activity.selectedFirms;
						if (size != 1) {
							label = "Firma: " + current.size() + " se\u00e7ili";
						} else {
							final StringBuilder builder = new StringBuilder("Firma: ");
							String firm = (String) ListHelpers.first(current);
							// An empty firm id has its own label; otherwise firmNames is consulted
							// and the raw id is kept when no name is found.
							if (Checks.areEqual(firm, "")) {
								firm = "Bo\u015fta";
							} else {
								final String firmName = (String) activity.firmNames.get(firm);
								if (firmName != null) {
									firm = firmName;
								}
							}
							label = builder.append(firm).toString();
						}
					} else {
						label = "Firma: T\u00fcm\u00fc";
					}
					filterButton.setText(label);
					// Refreshing after the label is set makes the list follow the new firm filter.
					activity.adapter.refresh();
					return;
				}
				// Builds a call to sinirAl in the WebView: position 0 passes null, any other n
				// passes the quoted list entry, for example n 2 with entry x gives sinirAl(region,
				// "x").
				case 13: {
					final HaritaCizimActivity activity = (HaritaCizimActivity) target;
					final String region = (String) payload;
					final ArrayList list = (ArrayList) extra;
					final TextView bilgi = activity.bilgi;
					if (bilgi == null) {
						Checks.throwUninitialized("bilgi");
						throw null;
					}
					bilgi.setText("S\u0131n\u0131r al\u0131n\u0131yor\u2026");
					final WebView web = activity.web;
					if (web == null) {
						Checks.throwUninitialized("web");
						throw null;
					}
					web.evaluateJavascript(new StringBuilder("sinirAl(").append(JSONObject.quote(region)).append(", ")
							.append(n == 0 ? "null" : JSONObject.quote((String) list.get(n))).append(')').toString(),
							null);
					return;
				}
				// Created by kind 27's removal confirmation; deletes the work type by its name and
				// hands the type and callback to the success dispatcher.
				case 14: {
					final ProfessionGroup workType = (ProfessionGroup) target;
					final Activity activity = (Activity) payload;
					final ProfileActionCallable callback = (ProfileActionCallable) extra;
					final JSONObject params = new JSONObject();
					final PendingTask task = Utils.callWith("tur", workType.name, "is_turu_sil", params);
					task.addOnSuccess(MainThread.EXECUTOR, new CallbackDispatcher(activity, workType, callback, (byte) 13));
					task.addOnFailure(new ActivityListener(activity, (byte) 23));
					return;
				}
				// Uri.encode percent-encodes the message, so a space becomes %20; any failure
				// while starting the activity is swallowed.
				case 15: {
					final Activity activity = (Activity) target;
					final String phone = (String) payload;
					final String text = (String) extra;
					try {
						activity.startActivity(new Intent("android.intent.action.VIEW",
								Uri.parse("https://wa.me/" + phone + "?text=" + Uri.encode(text))));
					} catch (Throwable ignored) {
					}
					return;
				}
				// The product comes from the activity's items at n, not from payload; payload is
				// passed on to the quantity callback, with 1 as the default input.
				case 16: {
					final MasalarActivity a3 = (MasalarActivity) target;
					final List list3 = (List) payload;
					final ProductPicker productPicker = (ProductPicker) extra;
					final Map product = (Map) a3.items.get(n);
					final BaseActivity base = a3;
					base.askInput(String.valueOf(product.get("ad")), "Adet", "1", true, "Ekle",
							new SwitchTask2(list3, product, productPicker, base, (byte) 12));
					return;
				}
				// The current shifts are copied into a new LinkedHashMap so the merge never edits
				// the map returned by getDayShifts.
				case 17: {
					final ArrayList list = (ArrayList) target;
					final MesaiPlaniActivity activity = (MesaiPlaniActivity) payload;
					final ShiftTemplate template = (ShiftTemplate) extra;
					final PlanDay day = (PlanDay) list.get(n);
					final Map current = activity.getDayShifts(day.key);
					final LinkedHashMap shifts = new LinkedHashMap<>(current);
					final List names = template.names;
					final int end = template.end;
					final int start = template.start;
					// widen each existing shift so it covers the template's hours
					for (final String name : (List<String>) names) {
						final ValuePair existing = (ValuePair) shifts.get(name);
						final ValuePair minutes;
						if (existing != null) {
							minutes = MesaiPlaniActivity.toMinutes(existing);
						} else {
							minutes = null;
						}
						// Widens an existing shift to cover the template: an existing (600, 900)
						// with a template of 540 to 840 becomes (540, 900); a name with no shift
						// gets the template bounds exactly.
						final int from = minutes != null ? Math.min(((Number) minutes.first).intValue(), start) : start;
						final int to = minutes != null ? Math.max(((Number) minutes.second).intValue(), end) : end;
						final String fromText = MesaiPlaniActivity.formatMinutes(from);
						final String toText = MesaiPlaniActivity.formatMinutes(to);
						shifts.put(name, new ValuePair(fromText, toText));
					}
					// The whole merged map is saved back for that day, including names the
					// template did not touch.
					activity.saveDayShifts(day.key, shifts);
					return;
				}
				// Hands the item at n to the receiver first, then refreshes, so the refreshed plan
				// sees the change.
				case 18: {
					final Receiver receiver = (Receiver) target;
					final List list = (List) payload;
					final MesaiPlaniActivity activity = (MesaiPlaniActivity) extra;
					receiver.receive(list.get(n));
					activity.refreshPlan();
					return;
				}
				// Maps the stored phrase to the chosen list entry; kind 20 does the same with
				// typed text instead.
				case 19: {
					final MikrofonEgitActivity activity = (MikrofonEgitActivity) target;
					final String phrase = (String) extra;
					final List list = (List) payload;
					activity.saveMapping(phrase, (String) list.get(n));
					return;
				}
				case 20: {
					final MikrofonEgitActivity activity = (MikrofonEgitActivity) target;
					final String phrase = (String) payload;
					final EditText text = (EditText) extra;
					activity.saveMapping(phrase, text.getText().toString());
					return;
				}
				// Builds the path firmalar, firmId, node name, key and writes null to it, which
				// deletes that key; the node name must already be set.
				case 21: {
					final String firmId = (String) target;
					final OdemePlatformlariActivity activity = (OdemePlatformlariActivity) payload;
					final String key = (String) extra;
					final ArrayList root = ListHelpers.plus(empty, Lists.of("firmalar"));
					final PathRef ref = new PathRef(ListHelpers.plus(root, Lists.of(firmId)), null);
					final String nodeName = activity.dugumAdi;
					if (nodeName == null) {
						Checks.throwUninitialized("dugumAdi");
						throw null;
					}
					final PendingTask task = ref.child(nodeName).child(key).setValue(null);
					final PlatformCallback callback = new PlatformCallback(activity, (byte) 0);
					task.addOnComplete(new CompleteListener(callback, (byte) 11));
					return;
				}
				// Sends acik false for this firm to otomatik_ayarla; on success the activity is
				// handed a callback bound to the preferences.
				case 22: {
					final PatronActivity activity = (PatronActivity) target;
					final String firmId = (String) payload;
					final SharedPreferences preferences = (SharedPreferences) extra;
					final JSONObject params = new JSONObject().put("f", firmId).put("acik", false);
					final PrefsCallback prefsCallback = new PrefsCallback(preferences, (byte) 27);
					final PendingTask task = CloudFunctions.call("otomatik_ayarla", params);
					task.addOnSuccess(MainThread.EXECUTOR, new PrefsSuccessListener(activity, prefsCallback, (byte) 3));
					task.addOnFailure(new ActivityListener(activity, (byte) 25));
					return;
				}
				// Opens the courier picker for this package; the assign callback gets the firm id,
				// activity and item.
				case 23: {
					final PaketYonetimActivity activity = (PaketYonetimActivity) target;
					final String firmId = (String) payload;
					final PackageItem item = (PackageItem) extra;
					CourierPicker.show(activity, firmId, item.id, item.label, new CourierAssignCallback(firmId, activity, item),
							new SimpleCallback((byte) 28));
					return;
				}
				// Runs only when the package has a courier phone; otherwise the click does
				// nothing.
				case 24: {
					final PaketYonetimActivity activity = (PaketYonetimActivity) target;
					final String firmId = (String) payload;
					final DeliveryPackage delivery = (DeliveryPackage) extra;
					final String receiptNo = delivery.receiptNo;
					final String packageId = delivery.id;
					final String courierPhone = delivery.courierPhone;
					if (courierPhone != null) {
						// Keeps only digits, so a phone written as a1-2 3 becomes 123, matching
						// the digit-only keys used in the paths below.
						final StringBuilder digits = new StringBuilder();
						final int length = courierPhone.length();
						for (int index = 0; index < length; index++) {
							final char ch = courierPhone.charAt(index);
							if (Character.isDigit(ch)) {
								digits.append(ch);
							}
						}
						// Six updates: the first five write null to clear a field, the sixth
						// writes the receipt number into the courier history.
						final ValuePair[] updates = new ValuePair[6];
						final String phone = digits.toString();
						final List checks = PackageUpdates.buildChecks(activity, firmId, packageId, receiptNo);
						// The two reservation paths use the activity's own firmaId, while the
						// courier and delivery paths use the firmId from payload.
						final String reservedPhonePath = "firmalar/" + activity.firmaId + "/havuz/" + packageId + "/rezerveKuryeTel";
						updates[0] = new ValuePair(reservedPhonePath, null);
						final String reservedNamePath = "firmalar/" + activity.firmaId + "/havuz/" + packageId + "/rezerveKuryeAd";
						updates[1] = new ValuePair(reservedNamePath, null);
						final String courierPath = "firmalar/" + firmId + "/kuryeler/" + phone + "/atananPaketler/" + packageId;
						final ValuePair courierUpdate = new ValuePair(courierPath, null);
						final String sideCourierPath = "firmalar/" + firmId + "/yanKuryeler/" + phone + "/atananPaketler/" + packageId;
						final ValuePair sideCourierUpdate = new ValuePair(sideCourierPath, null);
						final String livePath = Utils.concat("firmalar/", firmId, "/canliTeslimatlar/", packageId);
						final ValuePair liveUpdate = new ValuePair(livePath, null);
						final String historyPath = PackageUpdates.historyPath(activity, firmId, phone, packageId);
						final Map receipt = Collections.singletonMap("adisyonNo", receiptNo);
						final ValuePair historyUpdate = new ValuePair(historyPath, receipt);
						updates[2] = courierUpdate;
						updates[3] = sideCourierUpdate;
						updates[4] = liveUpdate;
						updates[5] = historyUpdate;
						// applyIfActive evaluates the checks first; the given message is for the
						// case where the package is no longer active and nothing is applied.
						PackageUpdates.applyIfActive(activity, checks, MapHelpers.mapOf(updates),
								"Paket zaten teslim edilmi\u015f veya iptal edilmi\u015f; atama kald\u0131r\u0131lmad\u0131.",
								new PackageCallback(activity, (byte) 4));
					}
					return;
				}
				// A switch happens only when the chosen kod differs from the current one; a
				// missing ad value leaves the name empty.
				case 25: {
					final ArrayList list = (ArrayList) target;
					final String currentCode = (String) payload;
					final PatronActivity activity = (PatronActivity) extra;
					if (!String.valueOf(((Map) list.get(n)).get("kod")).equals(currentCode)) {
						final String code = String.valueOf(((Map) list.get(n)).get("kod"));
						String name = "";
						final Object nameValue = ((Map) list.get(n)).get("ad");
						if (nameValue != null) {
							final String text = nameValue.toString();
							if (text != null) {
								name = text;
							}
						}
						CompanySwitcher.switchTo(activity, code, name);
					}
					return;
				}
				// n is ignored; the whole list is saved under the field named in payload.
				case 26: {
					final ProfilActivity profilActivity = (ProfilActivity) target;
					final String field = (String) payload;
					final ArrayList list4 = (ArrayList) extra;
					profilActivity.saveSelection(field, list4);
					return;
				}
				case 27: {
					final ArrayList list = (ArrayList) target;
					final com.ixnolia.kurye.ProfilActivity activity = (com.ixnolia.kurye.ProfilActivity) payload;
					final ProfessionGroup workType = (ProfessionGroup) extra;
					final String name = workType.label;
					final String code = workType.name;
					// The remove item opens a confirmation whose positive button builds a kind 14
					// listener with this work type and a fresh callback.
					if (Checks.areEqual(list.get(n), "Kald\u0131r")) {
						final ProfileActionCallable callback = new ProfileActionCallable(activity, (byte) 4);
						final DialogBuilder builder = new DialogBuilder(activity);
						// The kurye code gets its own message; any other type gets its label
						// followed by a generic removal message.
						final String message = Checks.areEqual(code, "kurye")
								? "Kurye profili kald\u0131r\u0131ls\u0131n m\u0131? Ge\u00e7mi\u015f mesai, paket ve hakedi\u015f kay\u0131tlar\u0131n\u0131z silinmez; istedi\u011finiz an \"\u0130\u015f t\u00fcr\u00fc ekle\" ile geri eklersiniz."
								: ViewUtils.concat(name,
								" i\u015f t\u00fcr\u00fc kald\u0131r\u0131ls\u0131n m\u0131? \u0130lan ba\u015fvurular\u0131n\u0131z ve ge\u00e7mi\u015finiz silinmez.");
						((DialogParams) builder.params).message = message;
						builder.positive("Kald\u0131r", new ActionClickListener2(workType, activity, callback, (byte) 14));
						builder.negative("Vazge\u00e7", null);
						builder.show();
					} else {
						// Choosing the type that is already active opens nothing.
						if (!Checks.areEqual(code, JobTypeManager.getActiveType(activity))) {
							final DialogBuilder builder = new DialogBuilder(activity);
							final DialogParams params = (DialogParams) builder.params;
							params.title = name;
							final StringBuilder message = new StringBuilder().append(name)
									.append(" olarak devam etmek istiyor musunuz? Ekranlar bu i\u015f t\u00fcr\u00fcne g\u00f6re a\u00e7\u0131l\u0131r");
							final String suffix;
							// The message ending depends on the code; codes other than the three
							// listed share the default ending.
							switch (code) {
								case "kurye":
									suffix = ".";
									break;
								case "depo":
									suffix = "; kay\u0131tl\u0131 oldu\u011funuz i\u015fletmenin depo ekran\u0131 ve ilanlar.";
									break;
								case "garson":
									suffix = "; kay\u0131tl\u0131 oldu\u011funuz i\u015fletmenin sipari\u015f ekran\u0131 ve ilanlar.";
									break;
								default:
									suffix = "; \u015fimdilik ilanlar, profil ve ayarlar.";
									break;
							}
							params.message = message.append(suffix).toString();
							builder.positive("Ge\u00e7", new WorkTypeSwitchListener(activity, workType, (byte) 12));
							builder.negative("Vazge\u00e7", null);
							builder.show();
						}
					}
					return;
				}
				// Writes the chosen unit into the map under birim and mirrors it on the button.
				case 28: {
					final Map unit = (LinkedHashMap) target;
					final List units = (List) payload;
					final TextView textView = (Button) extra;
					unit.put("birim", units.get(n));
					textView.setText("Birim: " + (String) units.get(n));
					return;
				}
				// Position 0 clears the filter to null; any other n maps to categories at n minus
				// one, so n 3 picks index 2.
				default: {
					final Adapter pe = (Adapter) target;
					final StokActivity y = (StokActivity) payload;
					final Button b3 = (Button) extra;
					// the first item stands for no selection
					Object c = null;
					if (n != 0) {
						c = (long) BaseActivity.toNumber(((Map) y.categories.get(n - 1)).get("id"));
					}
					pe.value = c;
					StokActivity.updateFilterButton(b3, pe, y);
					return;
				}
			}
		} catch (Throwable thrown) {
			// Rethrows the original Throwable unchanged, checked or not.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Fixes kind 5: target is the holder updated by the click, payload the list and extra the
	 * button; the activity argument is not stored.
	 */
	public ActionClickListener2(final Adapter target, final AyarlarActivity activity, final ArrayList payload, final Button extra) {
		super();
		this.kind = 5;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
	}

	/**
	 * Generic constructor; the argument order is target, payload, extra, then kind, which differs
	 * from the field order in some fixed-kind constructors.
	 */
	public ActionClickListener2(final Object target, final Object payload, final Object extra, final byte kind) {
		super();
		this.kind = kind;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
	}

	/**
	 * Fixes kind 9: payload is the list of labelled actions, target the activity and extra the
	 * device map.
	 */
	public ActionClickListener2(final List payload, final Activity target, final Map extra) {
		super();
		this.kind = 9;
		this.payload = payload;
		this.target = target;
		this.extra = extra;
	}

	// rethrows checked exceptions (such as JSONException) without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
