/*
 * Routes one View.OnClickListener across ten click actions. Each constructor stores a type code
 * and up to five captured objects in the first to fifth fields, and onClick casts those fields
 * back to the types that branch expects and runs it. The branches open a map location, submit a
 * star rating, save notification filters, build a product screen, send a counted cash amount, send
 * an entered code, toggle a group key in preferences, pick a weekly score, delegate a list update
 * or save a stock item. Most remote work goes through FunctionCaller or DataStore tasks with
 * listeners attached. A throwable from a branch is rethrown unchanged, except where the branch
 * swallows it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.StokActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DispatchClickListener implements View.OnClickListener {

	// Selects which of the captured actions onClick runs.
	public final byte type;
	/**
	 * Their meaning depends on type, and the constructors fill them in different orders: type 5,
	 * for example, stores the activity in fourth and the firm id in fifth. onClick must therefore
	 * cast each slot exactly as the constructor for that type assigned it.
	 */
	public final Object first;
	public final Object second;
	public final Object fifth;
	public final Object fourth;
	public final Object third;

	/**
	 * Builds the stock-save action for type 9. No case handles 9, so onClick reaches it through
	 * the default branch; shelfRef goes in third and the dialog in fifth.
	 */
	public DispatchClickListener(LinkedHashMap form, StokActivity activity, Map existing, Adapter shelfRef, AlertDialog dialog) {
		type = 9;
		this.first = form;
		this.second = activity;
		this.fourth = existing;
		this.third = shelfRef;
		this.fifth = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			switch (this.type) {
				case 0: {
					Context context = (FirmaKuryeActivity) first;
					Double latitude = (Double) second;
					Double longitude = (Double) third;
					Map map = (Map) fourth;
					String fallbackName = (String) fifth;
					int marker = FirmaKuryeActivity.initMarker;
					// Any failure, such as no app handling the VIEW intent, is swallowed, so the
					// click then does nothing.
					try {
						// For latitude 41.0, longitude 29.0 and label X, the URI is
						// geo:41.0,29.0?q=41.0,29.0(X). The label is the map's "ad" value, or
						// fallbackName when that is null, and is URI-encoded.
						StringBuilder builder = new StringBuilder("geo:");
						builder.append(latitude);
						builder.append(',');
						builder.append(longitude);
						builder.append("?q=");
						builder.append(latitude);
						builder.append(',');
						builder.append(longitude);
						builder.append('(');
						String name = BaseActivity.toStringOrNull(map.get("ad"));
						builder.append(Uri.encode(name != null ? name : fallbackName));
						builder.append(')');
						context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(builder.toString())));
					} catch (Throwable ignored) {
					}
					return;
				}
				case 1: {
					String firmaId = (String) fifth;
					BaseActivity2 activity = (BaseActivity2) first;
					RatingBar ratingBar = (RatingBar) second;
					CompatDialog dialog = (CompatDialog) third;
					EditText commentText = (EditText) fourth;
					// The checks run in order, so a missing firm id is reported before a missing
					// rating. A rating below one star blocks submission and leaves the dialog
					// open.
					if (firmaId == null) {
						ToastUtil.show(activity, "İşletme bilgisi yok", 1);
					} else if (ratingBar.getRating() < 1.0F) {
						ToastUtil.show(activity, "Yıldız seçin", 0);
					} else {
						// The dialog closes before the call, so a failure is reported by the
						// failure listener after the dialog is gone. The rating is sent truncated
						// to an int: 3.5 stars become 3.
						dialog.dismiss();
						JSONObject object = new JSONObject().put("firma", firmaId).put("yildiz", (int) ratingBar.getRating())
								.put("yorum", commentText.getText().toString());
						DispatchCallback callback = new DispatchCallback((byte) 14);
						// Success is delivered on the main thread to MessageListener along with
						// the fixed message string and the callback.
						Task2 task = FunctionCaller.call("kurye_firma_degerlendir", object);
						MessageListener listener = new MessageListener(activity, "Değerlendirmeniz kaydedildi", callback, (byte) 5);
						task.addSuccessListener(MainThreadExecutor.INSTANCE, listener);
						task.addFailureListener(new ErrorToastListener(activity, (byte) 2));
					}
					return;
				}
				case 2: {
					IlanlarActivity activity = (IlanlarActivity) first;
					Adapter ilRef = (Adapter) second;
					Set ilceler = (LinkedHashSet) third;
					LinkedHashSet mahalleler = (LinkedHashSet) fourth;
					TextView statusView = (TextView) fifth;
					int marker = IlanlarActivity.initMarker;
					SharedPreferences sharedPreferences = activity.getSharedPreferences("hesap_kurye", 0);
					LinkedHashSet calismaSekilleri = activity.selectedCalismaSekilleri;
					// The stored telefon value is reduced to its digits, so "+90 (555) 123"
					// becomes "90555123". Those digits key the record under bildirimFiltreleri.
					String string = sharedPreferences.getString("telefon", "");
					if (string == null) {
						string = "";
					}
					StringBuilder stringBuilder = new StringBuilder();
					int length = string.length();
					for (int index = 0; index < length; index++) {
						char charAt = string.charAt(index);
						if (Character.isDigit(charAt)) {
							stringBuilder.append(charAt);
						}
					}
					String phoneDigits = stringBuilder.toString();
					// The digits are checked first, then a non-empty il value in ilRef and at
					// least one entry in ilceler. mahalleler may be empty.
					if (phoneDigits.length() == 0) {
						ToastUtil.show(activity, "Önce hesabınızı tamamlayın", 0);
					} else if (((CharSequence) ilRef.value).length() == 0 || ilceler.isEmpty()) {
						ToastUtil.show(activity, "Bildirim için il ve en az bir ilçe seçmelisiniz", 1);
					} else {
						// sgkVar is true only when calismaSekilleri holds exactly the single value
						// "sigortali"; the check uses set equality, so order does not matter.
						// kaydetmeZamani is the save time in epoch milliseconds.
						Map map = MapFactory.mapOf(new KeyValue[]{
								new KeyValue("il", ilRef.value),
								new KeyValue("ilceler", CollectionExt.toList(ilceler)),
								new KeyValue("mahalleler", CollectionExt.toList(mahalleler)),
								new KeyValue("ucretMin", activity.minFee),
								new KeyValue("ucretMax", activity.maxFee),
								new KeyValue("hakedisTurleri", CollectionExt.toList(activity.selectedHakedisTurleri)),
								new KeyValue("gunlukMu", activity.onlyDailyJobs),
								new KeyValue("maxMesafe", activity.maxPackageDistance),
								new KeyValue("araclar", CollectionExt.toList(activity.selectedAracTurleri)),
								new KeyValue("meslekler", CollectionExt.toList(activity.selectedMeslekler)),
								new KeyValue("tamZamanli", activity.fullTimeOnly),
								new KeyValue("deneyimYok", activity.noExperienceOnly),
								new KeyValue("calismaSekilleri", CollectionExt.toList(calismaSekilleri)),
								new KeyValue("sgkVar", (Boolean) calismaSekilleri.equals(SetFactory.setOf("sigortali"))),
								new KeyValue("kaydetmeZamani", (Long) System.currentTimeMillis())});
						ArrayList path = CollectionExt.plus(EmptyCollection.INSTANCE, PathSegments.of("bildirimFiltreleri"));
						// Reads the record at bildirimFiltreleri/<digits> first. The completion
						// listener gets the same reference, the new map and statusView to act on
						// once the read finishes.
						DataQuery ref = new DataStore(CollectionExt.plus(path, PathSegments.of(phoneDigits)), null);
						Task2 task = ref.get();
						ActivityCallback callback = new ActivityCallback(activity, ref, map, statusView, (byte) 8);
						task.addListener(new CompleteListener(callback, (byte) 28));
					}
					return;
				}
				case 3: {
					ViewGroup container = (LinearLayout) first;
					Activity activity = (Activity) second;
					String firmaId = (String) fifth;
					Map map = (Map) fourth;
					DialogDismisser dialogDismisser = (DialogDismisser) third;
					// Clears whatever the container showed before the product screen is built into
					// it.
					container.removeAllViews();
					ScreenRebuilder rebuilder = new ScreenRebuilder(container, activity, firmaId, dialogDismisser, (byte) 13);
					float density = activity.getResources().getDisplayMetrics().density;
					// The record key comes from _anahtar, falls back to _key, and becomes an empty
					// string when both are missing.
					Object key = map.get("_anahtar");
					if (key == null) {
						key = map.get("_key");
					}
					String keyText = String.valueOf(key != null ? key : "");
					// These mutable holders are shared by the drawer, the search watcher and the
					// async listeners: selection, the current list, a busy flag, the catalog,
					// rows, an edit flag and a first-draw flag that starts true. The list and
					// catalog start as empty collections.
					Adapter selectionRef = new Adapter();
					Adapter listRef = new Adapter();
					listRef.value = EmptyCollection.INSTANCE;
					BooleanHolder busyFlag = new BooleanHolder();
					Adapter catalogRef = new Adapter();
					catalogRef.value = EmptyCollection.INSTANCE;
					ArrayList rows = new ArrayList<>();
					BooleanHolder editFlag = new BooleanHolder();
					BooleanHolder firstDrawFlag = new BooleanHolder();
					firstDrawFlag.value = true;
					LinearLayout layout = FormHelpers.linearLayout(activity, 1);
					EditText searchText = new EditText(activity);
					searchText.setHint("Ürün ara");
					searchText.setSingleLine();
					LinearLayout resultLayout = FormHelpers.linearLayout(activity, 1);
					Adapter drawerRef = new Adapter();
					ProductListDrawer drawer = new ProductListDrawer(layout, activity, selectionRef, busyFlag, listRef, editFlag,
							searchText, resultLayout, rows, map, rebuilder, density, drawerRef, firstDrawFlag, keyText, firmaId,
							dialogDismisser);
					// drawerRef must hold the drawer before the watcher, the initial draw and the
					// history listener are given that holder.
					drawerRef.value = drawer;
					searchText.addTextChangedListener(new ProductSearchWatcher(resultLayout, catalogRef, activity, density, rows,
							searchText, drawerRef));
					container.addView(layout);
					// Draws once immediately, before either remote load answers, so the first draw
					// starts from the empty catalog and list.
					Object current = drawerRef.value;
					if (current == null) {
						Checks.uninitialized("ciz");
						throw null;
					}
					((Task) current).execute();
					JSONObject object = new JSONObject().put("f", firmaId);
					// The firma_urunleri call and the one-shot read of
					// firmalar/<firmaId>/paketGecmisi/<key> run independently, and their listeners
					// receive the shared holders.
					FunctionCaller.call("firma_urunleri", object).addListener(new ProductsLoadedListener(catalogRef, (byte) 1));
					ArrayList path = CollectionExt.plus(CollectionExt.plus(EmptyCollection.INSTANCE, PathSegments.of("firmalar")),
							PathSegments.of(firmaId));
					new DataStore(CollectionExt.plus(path, PathSegments.of("paketGecmisi")), null).child(keyText)
							.listenOnce(new PackageHistoryListener(activity, selectionRef, listRef, drawerRef, firmaId, catalogRef,
									busyFlag));
					return;
				}
				case 4: {
					EditText amountText = (EditText) first;
					CashRegisterPanel screen = (CashRegisterPanel) second;
					EditText noteText = (EditText) third;
					TextView errorView = (TextView) fourth;
					AlertDialog dialog = (AlertDialog) fifth;
					// Spaces are removed and commas turned into dots before parsing, so "1 234,50"
					// becomes 1234.5. Text that still fails to parse sets the inline error and no
					// call is made.
					Double amount = NumberParse.toDoubleOrNull(
							StringExt.replace(StringExt.replace(amountText.getText().toString(), " ", ""), ",", "."));
					if (amount != null) {
						double doubleValue = amount;
						// The clicked view is disabled while the call runs, and the failure
						// listener is given that same view.
						v.setEnabled(false);
						JSONObject object = new JSONObject().put("f", screen.userKey).put("sayilan_nakit", doubleValue);
						String note = CallHelpers.textOf(noteText);
						Object noteValue = null;
						// An empty note is sent as JSON null under notu instead of an empty
						// string.
						if (note.length() != 0) {
							noteValue = note;
						}
						Task2 task = CallHelpers.putAndCall(object, "notu", noteValue == null ? JSONObject.NULL : noteValue,
								"kasa_kapat");
						CloseCashSuccess success = new CloseCashSuccess(screen, dialog, (byte) 1);
						task.addSuccessListener(MainThreadExecutor.INSTANCE, success);
						task.addFailureListener(new CloseCashFailure(screen, v, errorView, (byte) 0));
					} else {
						errorView.setText("Sayılan nakdi yazın.");
					}
					return;
				}
				case 5: {
					TextView errorView = (TextView) first;
					Button button = (Button) second;
					EditText codeText = (EditText) third;
					Object firmaId = (String) fifth;
					Activity activity = (Activity) fourth;
					// Hides the previous error and disables the button before sending kod and f to
					// kod_kapisi_ac; a null firm id is sent as JSON null. Both listeners get the
					// button and the error view.
					errorView.setVisibility(8);
					button.setEnabled(false);
					Task2 task = CallHelpers.putAndCall(FormHelpers.putText(codeText, new JSONObject(), "kod"), "f",
							firmaId == null ? JSONObject.NULL : firmaId, "kod_kapisi_ac");
					DoorOpenListener listener = new DoorOpenListener(button, activity, errorView);
					task.addSuccessListener(MainThreadExecutor.INSTANCE, listener);
					task.addFailureListener(new ViewErrorListener(button, errorView, (byte) 26));
					return;
				}
				case 6: {
					Set closedGroups = (Set) first;
					GroupItem group = (GroupItem) second;
					SharedPreferences preferences = (SharedPreferences) third;
					PatronActivity activity = (PatronActivity) fourth;
					String filter = (String) fifth;
					// Toggles the group key in kapaliGruplar: a present key is removed and an
					// absent one is appended at the end. A new set is built each time instead of
					// editing closedGroups.
					String groupKey = group.key;
					LinkedHashSet updated;
					if (closedGroups.contains(groupKey)) {
						// Copy without the first occurrence of the group key
						updated = new LinkedHashSet<>(MapSizing.capacity(closedGroups.size()));
						Iterator iterator = closedGroups.iterator();
						boolean removed = false;
						while (iterator.hasNext()) {
							Object item = iterator.next();
							boolean keep;
							if (!removed && Checks.areEqual(item, groupKey)) {
								removed = true;
								keep = false;
							} else {
								keep = true;
							}
							if (keep) {
								updated.add(item);
							}
						}
					} else {
						updated = new LinkedHashSet<>(MapSizing.capacity(closedGroups.size() + 1));
						updated.addAll(closedGroups);
						updated.add(groupKey);
					}
					// apply updates the in-memory preferences at once and persists them in the
					// background. The screen is then reloaded with the current filter.
					preferences.edit().putStringSet("kapaliGruplar", updated).apply();
					ScreenReloader.reload(activity, filter);
					return;
				}
				case 7: {
					PerformansActivity activity = (PerformansActivity) first;
					String recordKey = (String) fifth;
					String periodKey = (String) second;
					Counter counter = (Counter) third;
					TextView noteView = (TextView) fourth;
					// Scores run from 5 down to -5 in steps of -1. Positive scores are labelled
					// with a plus sign, zero with the delete text, and negatives as plain numbers.
					List scores = CollectionExt.toList(new IntStepRange(5, -5, -1));
					AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Bu haftanın notu");
					ArrayList labels = new ArrayList<>(CollectionUtils.sizeOrDefault(scores));
					for (Number number : (Iterable<Number>) scores) {
						int intValue = number.intValue();
						labels.add(intValue > 0 ? MiscUtils.concat(intValue, "+")
								: intValue == 0 ? "Not yok (sil)" : String.valueOf(intValue));
					}
					// The listener receives the same scores list, and labels were added in that
					// order, so the picked item index selects the score at that position.
					builder.setItems((CharSequence[]) labels.toArray(new String[0]),
							new ClickDispatcher2(scores, recordKey, periodKey, activity, counter, noteView, (byte) 7)).show();
					return;
				}
				case 8:
					// Delegates entirely to ExpandHelper with the captured layout, button, list,
					// counter and callback.
					ExpandHelper.update((LinearLayout) first, (Button) second, (List) third, (Counter) fourth, (ListCallback) fifth);
					return;
				default: {
					// Reached for type 9 and for any code without a case. It saves only when the
					// form's ad value is non-blank, and otherwise shows a toast.
					LinkedHashMap form = (LinkedHashMap) first;
					BaseActivity activity = (StokActivity) second;
					Map existing = (Map) fourth;
					Adapter shelfRef = (Adapter) third;
					AlertDialog dialog = (AlertDialog) fifth;
					List items = StokActivity.itemList;
					CharSequence name = (CharSequence) form.get("ad");
					if (name != null && !StringUtils.isBlank(name)) {
						JSONObject object = new JSONObject();
						Object rawId;
						Object id;
						// When existing has an id, that id is sent parsed to a long; otherwise id
						// is JSON null.
						if (existing != null && (rawId = existing.get("id")) != null) {
							id = (long) BaseActivity.parseNumber(rawId);
						} else {
							id = JSONObject.NULL;
						}
						// Missing or blank barkod and kategori are both sent as JSON null, and
						// non-blank values are trimmed.
						String barcode = (String) form.get("barkod");
						Object barcodeValue;
						if (barcode != null) {
							String trimmed = StringUtils.trim(barcode).toString();
							barcodeValue = trimmed.length() == 0 ? JSONObject.NULL : trimmed;
						} else {
							barcodeValue = JSONObject.NULL;
						}
						JSONObject withName = object.put("id", id).put("barkod", barcodeValue)
								.put("ad", StringUtils.trim((String) form.get("ad")).toString())
								.put("birim", form.get("birim")).put("kritik", StokActivity.numberField("kritik", form));
						String category = (String) form.get("kategori");
						Object categoryValue;
						if (category != null) {
							String trimmed = StringUtils.trim(category).toString();
							categoryValue = trimmed.length() == 0 ? JSONObject.NULL : trimmed;
						} else {
							categoryValue = JSONObject.NULL;
						}
						// shelfRef.value must be a Long or null; null is sent as JSON null under
						// raf.
						Object shelf = (Long) shelfRef.value;
						// baslangic is sent only when existing is null. For an existing record it
						// is always JSON null.
						JSONObject payload = withName.put("kategori", categoryValue)
								.put("raf", shelf == null ? JSONObject.NULL : shelf)
								.put("koli_ici", StokActivity.numberField("koli", form))
								.put("alis_fiyati", StokActivity.numberField("alis", form))
								.put("satis_fiyati", StokActivity.numberField("satis", form))
								.put("baslangic", existing != null ? JSONObject.NULL : StokActivity.numberField("baslangic", form));
						// Saves through the activity's stok_barkodlu_kaydet call; SaveCallback
						// gets existing and the dialog.
						activity.callFunction("stok_barkodlu_kaydet", payload, new SaveCallback(activity, existing, dialog, (byte) 15));
					} else {
						Toast.makeText(activity, "Ürün adı yazın.", 0).show();
					}
					return;
				}
			}
		} catch (Throwable thrown) {
			// Rethrows checked exceptions, such as JSONException from put, without declaring them.
			throw sneakyThrow(thrown);
		}
	}

	public DispatchClickListener(LinearLayout linearLayout, FirmaKuryeActivity firmaKuryeActivity, Double latitude, Double longitude, Map map, String name) {
		type = 0;
		this.first = firmaKuryeActivity;
		this.second = latitude;
		this.third = longitude;
		this.fourth = map;
		this.fifth = name;
	}

	/**
	 * Type 5 stores the activity in fourth and the firm id in fifth, the reverse of their
	 * parameter order.
	 */
	public DispatchClickListener(TextView textView, Button button, EditText editText, String firmaId, Activity activity) {
		type = 5;
		this.first = textView;
		this.second = button;
		this.third = editText;
		this.fifth = firmaId;
		this.fourth = activity;
	}

	/**
	 * Type 7 keeps the record key in fifth and the period key in second.
	 */
	public DispatchClickListener(PerformansActivity activity, String recordKey, String periodKey, Counter counter, TextView textView) {
		type = 7;
		this.first = activity;
		this.fifth = recordKey;
		this.second = periodKey;
		this.third = counter;
		this.fourth = textView;
	}

	/**
	 * Generic form for the codes without a typed constructor, such as 2, 4, 6 and 8; the arguments
	 * land in field order. The caller must pass objects matching the casts in that case.
	 */
	public DispatchClickListener(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte b0) {
		type = b0;
		first = obj;
		second = obj2;
		third = obj3;
		fourth = obj4;
		fifth = obj5;
	}

	/**
	 * Type 1 keeps the firm id in fifth and the activity in first.
	 */
	public DispatchClickListener(String firmaId, BaseActivity2 baseActivity2, RatingBar ratingBar, CompatDialog dialog, EditText editText) {
		type = 1;
		this.fifth = firmaId;
		this.first = baseActivity2;
		this.second = ratingBar;
		this.third = dialog;
		this.fourth = editText;
	}

	/**
	 * Type 3 keeps the dismisser in third, the map in fourth and the firm id in fifth.
	 */
	public DispatchClickListener(LinearLayout linearLayout, Activity activity, String firmaId, Map map, DialogDismisser dialogDismisser) {
		type = 3;
		this.first = linearLayout;
		this.second = activity;
		this.fifth = firmaId;
		this.fourth = map;
		this.third = dialogDismisser;
	}

	/**
	 * The unchecked cast to T is erased at runtime, so the original throwable propagates as it is.
	 * The RuntimeException return type lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
