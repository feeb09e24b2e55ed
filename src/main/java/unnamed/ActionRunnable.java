/*
 * Runs one of many small UI callbacks chosen by a byte code, so a single Task class can stand in
 * for the listeners of many activities. The constructor stores the code with two untyped objects.
 * execute() switches on the code, casts target and argument to the types that case expects, and
 * acts on them, mostly by refreshing a list, calling a server function with a small JSON payload,
 * or building and showing a dialog. Codes 0 to 28 each return from their own case, and any other
 * code falls through to the six-digit device code step at the end. Cases 2 and 22 return a
 * computed value, and every other path returns UnitValue.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.kurye.SirketCihaziActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.MakinelerActivity;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.Numbers;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.RehberActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.WebPencereActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ActionRunnable implements Task {
  /**
   * Selects the branch in execute(); a code with no matching case runs the six-digit device code
   * step after the switch.
   */
  public final byte action;

  /**
   * Its type depends on action. Usually it is the activity being acted on, but in cases 3, 7, 10,
   * 11, 14, 21, 28 and the final step it is the task, list, view, dialog or listener instead, and
   * argument holds the activity or data.
   */
  public final Object target;

  /**
   * The second input, cast per case; a wrong type for the chosen code throws ClassCastException
   * out of execute().
   */
  public final Object argument;

  public ActionRunnable(Object target, Object argument, byte action) {
    this.action = action;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final Object execute() {
    // Every failure, including JSONException from put and ClassCastException from a mismatched
    // target or argument, leaves through the catch below unchanged.
    try {
      switch (action) {
        // The new filter text is stored before refreshList so the refreshed list uses it; cases 9
        // and 27 do the same for their own activities.
        case 0: {
          KiralamaActivity target = (KiralamaActivity) this.target;
          target.filter = (String) argument;
          target.refreshList();
          return UnitValue.INSTANCE;
        }
        case 1: {
          MainActivity target = (MainActivity) this.target;
          ActionFunction callback = (ActionFunction) argument;
          // Requests "kurye_ilan_hatlari"; the callback is handed to LinesListener with the
          // activity rather than invoked here.
          FormHelpers.createRequest("kurye_ilan_hatlari").addListener(new LinesListener(target, callback));
          return UnitValue.INSTANCE;
        }
        case 2: {
          MainActivity target = (MainActivity) this.target;
          List serves = (List) argument;
          // Returns whatever ShiftMessages.showList returns, one of the two cases that does not
          // return UnitValue.
          return ShiftMessages.showList(target, "surus", serves);
        }
        case 3: {
          Task task = (Task) target;
          MakinelerActivity target = (MakinelerActivity) argument;
          int i = MakinelerActivity.DEFAULT_VALUE;
          // The save task runs synchronously first, so the toast and the reload in loadMachines
          // follow it; a task that throws skips both.
          task.call();
          Toast.makeText(target, "Makine kaydedildi.", Toast.LENGTH_SHORT).show();
          target.loadMachines();
          return UnitValue.INSTANCE;
        }
        case 4: {
          MasaPlaniActivity target = (MasaPlaniActivity) this.target;
          TableItem table = (TableItem) argument;
          int i = MasaPlaniActivity.DEFAULT_VALUE;
          // Sends the table id under "masa"; the reply goes to TableLayoutCallback with code 3.
          JSONObject putResult =
              new JSONObject().put("masa", table.id);
          target.callFunction(
              "",
              putResult,
              new TableLayoutCallback(target, (byte) 3));
          return UnitValue.INSTANCE;
        }
        case 5: {
          MasaPlaniActivity target = (MasaPlaniActivity) this.target;
          ArrayList layout = (ArrayList) argument;
          int i = MasaPlaniActivity.DEFAULT_VALUE;
          target.applyLayout(layout);
          return UnitValue.INSTANCE;
        }
        case 6: {
          MasaPlaniActivity target = (MasaPlaniActivity) this.target;
          DrawingItem table = (DrawingItem) argument;
          JSONObject putResult =
              new JSONObject().put("", table.id);
          // The reply to this call goes to TableLayoutCallback with code 7.
          target.callFunction(
              "masa_cizim_sil",
              putResult,
              new TableLayoutCallback(target, (byte) 7));
          return UnitValue.INSTANCE;
        }
        case 7: {
          List tables = (List) target;
          ProductPicker onOk = (ProductPicker) argument;
          int i = MasalarActivity.DEFAULT_VALUE;
          // Empties the list before update so the picker is refreshed with no tables left in it.
          tables.clear();
          onOk.update();
          return UnitValue.INSTANCE;
        }
        case 8: {
          MasalarActivity target = (MasalarActivity) this.target;
          Map call = (Map) argument;
          int i = MasalarActivity.DEFAULT_VALUE;
          // The map value goes through Numbers.asDouble and is truncated to long, so 12.0 and 12.9
          // both become 12.
          JSONObject putResult =
              new JSONObject()
                  .put("masa", (long) Numbers.asDouble(call.get("masa")));
          target.callFunction(
              "masa_cagrisi_kapat",
              putResult,
              new TableCallCallback(target, (byte) 1));
          return UnitValue.INSTANCE;
        }
        case 9: {
          MasalarActivity target = (MasalarActivity) this.target;
          String filter = (String) argument;
          target.filter = filter;
          target.refreshList();
          return UnitValue.INSTANCE;
        }
        case 10: {
          TextView view = (EditText) target;
          String selectedList = (String) argument;
          int i = MuhasebeActivity.DEFAULT_VALUE;
          view.setText(selectedList);
          return UnitValue.INSTANCE;
        }
        case 11: {
          Dialog dialog = (AlertDialog) target;
          Adapter viewHolder = (Adapter) argument;
          // Dismisses first, then runs the task stored in the adapter's value; a null value throws
          // from Checks.throwUninitialized after the dialog is already gone and before any task
          // runs.
          dialog.dismiss();
          Object itemInfo = viewHolder.value;
          if (itemInfo == null) {
            Checks.throwUninitialized("");
            throw null;
          }
          ((Task) itemInfo).call();
          return UnitValue.INSTANCE;
        }
        case 12: {
          MutfakActivity target = (MutfakActivity) this.target;
          PanelLink compositeAnimator = (PanelLink) argument;
          String key = compositeAnimator.path;
          String token = target.baseUrl;
          // A null baseUrl throws here, before any intent is built.
          if (token == null) {
            Checks.throwUninitialized("");
            throw null;
          }
          String title = compositeAnimator.title;
          // When WebIntents.createIntent returns null, falls back to an explicit
          // WebPencereActivity intent that carries the same path and the title as "baslik"; a path
          // of "stok" gives "/panel/stok".
          Intent step = WebIntents.createIntent(target, token, "/panel/".concat(key), title);
          if (step == null) {
            step =
                new Intent(target, WebPencereActivity.class)
                    .putExtra("", "/panel/".concat(key)).putExtra("baslik", title);
            step.getClass();
          }
          target.startActivity(step);
          return UnitValue.INSTANCE;
        }
        case 13: {
          OzetActivity target = (OzetActivity) this.target;
          PackageItem packageState = (PackageItem) argument;
          // Removes the item and clears the selection so it no longer points at the removed item,
          // then redraws.
          target.items.remove(packageState);
          target.selectedItem = null;
          target.refresh();
          return UnitValue.INSTANCE;
        }
        case 14: {
          List list = (List) target;
          OzetActivity target = (OzetActivity) argument;
          Map labels = OzetActivity.labels;
          // The dialog entries are "Hepsi" followed by the groups in list order; for example,
          // ["A", "B"] gives "Hepsi", "A", "B". ClickHandler with code 21 receives the same list
          // alongside the activity.
          CharSequence[] items = (CharSequence[]) ListUtils3.plus((Collection) ListFactory.listOf("Hepsi"), (Iterable) list)
              .toArray(new CharSequence[0]);
          new AlertDialog.Builder(target).setTitle("Gruplar")
              .setItems(items, new ClickHandler(target, list, (byte) 21)).show();
          return UnitValue.INSTANCE;
        }
        case 15: {
          PaketIlanlariActivity target = (PaketIlanlariActivity) this.target;
          String group = (String) argument;
          int i = PaketIlanlariActivity.NO_FLAGS;
          target.selectTab(group);
          return UnitValue.INSTANCE;
        }
        case 16: {
          PaketIlanlariActivity target = (PaketIlanlariActivity) this.target;
          Map selView = (Map) argument;
          int i = PaketIlanlariActivity.NO_FLAGS;
          // The dialog is built only when both "firma" and "hafta" are strings; otherwise nothing
          // is shown and the case still returns UnitValue.
          Object obj = selView.get("firma");
          if (obj instanceof String) {
            String firmaId = (String) obj;
            if (firmaId != null) {
              Object obj2 = selView.get("hafta");
              if (obj2 instanceof String) {
                String week = (String) obj2;
                if (week != null) {
                  // The week string and 10 go to StringUtils.take, and its result is the week key
                  // handed to the payment action below.
                  String weekKey = StringUtils.take(10, week);
                  Object obj3 = selView.get("alici");
                  Map glowStyle = null;
                  if (obj3 instanceof Map) {
                    glowStyle = (Map) obj3;
                  }
                  Object obj4 = selView.get("paketler");
                  List composed = null;
                  if (obj4 instanceof List) {
                    composed = (List) obj4;
                  }
                  List iLocation;
                  // Keeps only Map elements of "paketler"; a missing or non-list value becomes
                  // EmptyItems.INSTANCE, so the join below always gets a list.
                  if (composed != null) {
                    Iterable gradient = (Iterable) composed;
                    iLocation = new ArrayList();
                    for (Object pendingSticker : gradient) {
                      Map origin = null;
                      if (pendingSticker instanceof Map) {
                        origin = (Map) pendingSticker;
                      }
                      if (origin != null) {
                        iLocation.add(origin);
                      }
                    }
                  } else {
                    iLocation = null;
                  }
                  if (iLocation == null) {
                    iLocation = EmptyItems.INSTANCE;
                  }
                  StringBuilder builder = new StringBuilder();
                  Object unvan;
                  if (glowStyle != null) {
                    unvan = glowStyle.get("unvan");
                  } else {
                    unvan = null;
                  }
                  // The heading prefers the recipient's "unvan", then "firmaAdi", then an empty
                  // string.
                  if (unvan == null) {
                    unvan = selView.get("firmaAdi");
                    if (unvan == null) {
                      unvan = "";
                    }
                  }
                  builder.append(unvan);
                  // Each optional part (contact, tax office, address, due amount, receipt number)
                  // becomes an empty string when its value is missing or is not a String or
                  // Number, so the text only grows by the parts present.
                  String yetkili;
                  if (glowStyle != null) {
                    Object obj5 = glowStyle.get("");
                    if ((obj5 instanceof String)) {
                      yetkili = (String) obj5;
                    } else {
                      yetkili = null;
                    }
                  } else {
                    yetkili = null;
                  }
                  String yetkiliPart;
                  if (yetkili != null) {
                    yetkiliPart = "".concat(yetkili);
                  } else {
                    yetkiliPart = null;
                  }
                  if (yetkiliPart == null) {
                    yetkiliPart = "";
                  }
                  builder.append(yetkiliPart);
                  String vergi;
                  if (glowStyle != null) {
                    Object obj6 = glowStyle.get("vergiDairesi");
                    if ((obj6 instanceof String)) {
                      vergi = (String) obj6;
                    } else {
                      vergi = null;
                    }
                  } else {
                    vergi = null;
                  }
                  String vergiPart;
                  if (vergi != null) {
                    vergiPart = FormHelpers.concat3("", vergi, "");
                  } else {
                    vergiPart = null;
                  }
                  if (vergiPart == null) {
                    vergiPart = "";
                  }
                  builder.append(vergiPart);
                  Object adres;
                  if (glowStyle != null) {
                    adres = glowStyle.get("adres");
                  } else {
                    adres = null;
                  }
                  String adresStr;
                  if (adres instanceof String) {
                    adresStr = (String) adres;
                  } else {
                    adresStr = null;
                  }
                  String adresPart;
                  if (adresStr != null) {
                    // The address, when present, starts on its own line.
                    adresPart = "\n".concat(adresStr);
                  } else {
                    adresPart = null;
                  }
                  if (adresPart == null) {
                    adresPart = "";
                  }
                  builder.append(adresPart);
                  builder.append("\n\nHizmet sat\u0131rlar\u0131:\n");
                  // Each service row is formatted by RowFormatter with code 24, rows are separated
                  // by newlines, and 30 is passed as the last argument.
                  String join = ListUtils3.joinToString(iLocation, "\n", new RowFormatter(target, (byte) 24), 30);
                  builder.append(join).append("\n\nToplam: ").append(PaketIlanlariActivity.formatPrice(selView.get("toplam")));
                  Object obj7 = selView.get("haftalikTutar");
                  Number dValue = null;
                  if (obj7 instanceof Number) {
                    dValue = (Number) obj7;
                  }
                  String cari;
                  if (dValue != null) {
                    // Only a numeric "haftalikTutar" adds the amount-due line.
                    cari = "\nCari \u00f6denecek: ".concat(PaketIlanlariActivity.formatPrice(dValue));
                  } else {
                    cari = null;
                  }
                  if (cari == null) {
                    cari = "";
                  }
                  builder.append(cari);
                  String fisNo;
                  Object obj8 = selView.get("faturaNo");
                  if ((obj8 instanceof String)) {
                    fisNo = (String) obj8;
                  } else {
                    fisNo = null;
                  }
                  String fisPart;
                  if (fisNo != null) {
                    fisPart = "\n\n\u00d6deme fi\u015fi: ".concat(fisNo);
                  } else {
                    fisPart = null;
                  }
                  if (fisPart == null) {
                    fisPart = "";
                  }
                  // The receipt-number part and the fixed note about issuing a receipt are
                  // appended after the totals.
                  String text = FormHelpers.appendToString(builder, fisPart,
                      "\n\n\u00d6demeyi al\u0131rken \u00d6KC / POS cihaz\u0131n\u0131zdan fi\u015f kesin: paket tesliminde \u00f6demede teslimde, cari \u00f6demede \u00f6deme g\u00fcn\u00fcnde tek fi\u015f.");
                  ArrayList actions = new ArrayList();
                  // The payment button is offered only when "haftalikTutar" is present and
                  // "alindi" is absent. Any non-null amount counts here, unlike the Number check
                  // above. The button carries firmaId and weekKey to UiActionRunnable with code 1.
                  if ((selView.get("haftalikTutar") != null) && (selView.get("alindi") == null)) {
                    UiActionRunnable action = new UiActionRunnable(target, firmaId, weekKey, (byte) 1);
                    actions.add(new KeyValue("\u00d6demeyi ald\u0131m (fi\u015f no)", action));
                  }
                  Resources resources = target.getResources();
                  float density = resources.getDisplayMetrics().density;
                  LinearLayout box = new LinearLayout(target);
                  box.setOrientation(LinearLayout.VERTICAL);
                  // Padding is scaled from dp by display density: at density 2.0 the sides get 40
                  // px and the top 24 px, with 0 at the bottom.
                  int headerPadding = (int)(20.0f * density);
                  box.setPadding(headerPadding, (int)(12.0f * density), headerPadding, 0);
                  TextView tv = new TextView(target);
                  tv.setText(text);
                  tv.setTextSize(13.0f);
                  tv.setTextIsSelectable(true);
                  box.addView(tv);
                  DialogBuilder dialogBuilder = new DialogBuilder(target);
                  DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                  StringBuilder titleBuilder = new StringBuilder();
                  Object firmaAdi = selView.get("firmaAdi");
                  dialogParams.title = titleBuilder.append(firmaAdi != null ? firmaAdi : "").append("").append(PaketIlanlariActivity.formatWeekLabel(selView.get("hafta"))).toString();
                  ScrollView scroll = new ScrollView(target);
                  scroll.addView(box);
                  dialogParams.view = scroll;
                  PaketIlanlariClickListener close = new PaketIlanlariClickListener(target, (byte) 1);
                  dialogBuilder.setNegativeButton("Geri", close);
                  // The dialog is created before the buttons so each ActionListener can be given
                  // it. The buttons are then added to box, which is already inside the dialog's
                  // scroll view, and show() comes last.
                  Dialog dialog = dialogBuilder.create();
                  Iterator iterator = actions.iterator();
                  while (iterator.hasNext()) {
                    KeyValue actionPair = (KeyValue) iterator.next();
                    String actionLabel = (String) actionPair.key;
                    Task callback = (Task) actionPair.value;
                    Button button = new Button(target);
                    button.setText(actionLabel);
                    ActionListener clickListener = new ActionListener(dialog, callback, (byte) 3);
                    button.setOnClickListener(clickListener);
                    box.addView(button);
                  }
                  dialog.show();
                }
              }
            }
          }
          return UnitValue.INSTANCE;
        }
        case 17: {
          Activity target = (Activity) this.target;
          ActionHandler3 onReddet = (ActionHandler3) argument;
          ToastUtil.show(target, "Paket reddedildi; i\u015fletmeye d\u00f6nd\u00fc.", 0);
          // After the toast, true is passed to the handler's apply2.
          onReddet.apply2(true);
          return UnitValue.INSTANCE;
        }
        case 18: {
          PaketYonetimActivity target = (PaketYonetimActivity) this.target;
          PackageRefresher call = (PackageRefresher) argument;
          Context context = target;
          Toast.makeText(context, "Paket ge\u00e7mi\u015fe kaydedildi", Toast.LENGTH_SHORT).show();
          // The list is refreshed only after the confirmation toast is shown.
          call.refresh();
          return UnitValue.INSTANCE;
        }
        case 19: {
          ProfilActivity target = (ProfilActivity) this.target;
          ViewGroup evds = (LinearLayout) argument;
          List url = ProfilActivity.DOCUMENT_TYPES;
          // Does nothing when the activity is finishing, so a closing screen's views are not
          // rebuilt; otherwise all children are replaced by one text view.
          if (target.isFinishing()) {
            return UnitValue.INSTANCE;
          }
          evds.removeAllViews();
          evds.addView(target.createText(""));
          return UnitValue.INSTANCE;
        }
        case 20: {
          ProfilActivity target = (ProfilActivity) this.target;
          String it = (String) argument;
          List rapor = ProfilActivity.DOCUMENT_TYPES;
          // optString keeps the profile's "adSoyad" when present and falls back to the argument
          // otherwise; apply() writes the preference asynchronously.
          target.getSharedPreferences("hesap_kurye", Context.MODE_PRIVATE).edit()
              .putString("adSoyad", target.profile.optString("adSoyad", it)).apply();
          return UnitValue.INSTANCE;
        }
        case 21: {
          ResultListener2 onError = (ResultListener2) target;
          ApiError it = (ApiError) argument;
          // Forwards the error unchanged to the stored listener.
          onError.handle(it);
          return UnitValue.INSTANCE;
        }
        case 22: {
          CourierStore target = (CourierStore) this.target;
          String trackingStatus = (String) argument;
          Pattern pattern = target.pattern;
          Matcher matcher = pattern.matcher(trackingStatus);
          // Matches the store's pattern against the status from index 0 and returns
          // MatchResults.find's result rather than UnitValue.
          return MatchResults.find(matcher, 0, trackingStatus);
        }
        case 23: {
          RehberActivity target = (RehberActivity) this.target;
          Map song = (Map) argument;
          int i = RehberActivity.defaultMode;
          JSONObject putResult =
              new JSONObject()
                  .put("oneri", (long) Numbers.asDouble(song.get("")));
          target.callFunction(
              "ozellik_onerisini_geri_al",
              putResult,
              new ResponseHandler(target, (byte) 1));
          return UnitValue.INSTANCE;
        }
        case 24: {
          RehberActivity target = (RehberActivity) this.target;
          GuideItem row = (GuideItem) argument;
          int i = RehberActivity.defaultMode;
          target.sendSuggestion("", row.text);
          return UnitValue.INSTANCE;
        }
        case 25: {
          SiparisKasasiActivity target = (SiparisKasasiActivity) this.target;
          Map order = (Map) argument;
          Map avatarPath = SiparisKasasiActivity.sourceLabels;
          // Both values go through Numbers.asDouble; the id is truncated to long.
          long id =  (long) Numbers.asDouble(order.get(""));
          double total =  Numbers.asDouble(order.get("toplam"));
          StringBuilder sbInfo = new StringBuilder()
              .append("")
              .append((total > 0.0)
              ? "".concat(String.format(new Locale("", ""), "", Arrays.copyOf(new Object[] { total }, 1)))
              : "")
              .append("; Kasa sekmesinde g\u00f6r\u00fcn\u00fcr.");
          target.setFlashMessage(sbInfo.toString());
          // A pending invoice is recorded only for an order with no "masa" and a positive id,
          // labelled by ExceptionRegistry.join from the id and "Sipariş #".
          if ((order.get("masa") == null) && (id > 0L)) {
            target.pendingInvoice = new LabelStyle("siparis", id, ExceptionRegistry.join(id, "Sipari\u015f #"));
          }
          // The receipt is printed from the order before resetOrder and loadTables run.
          target.printReceipt(order);
          target.resetOrder();
          target.loadTables();
          return UnitValue.INSTANCE;
        }
        case 26: {
          SiparisKasasiActivity target = (SiparisKasasiActivity) this.target;
          List order = (List) argument;
          Map avatarPath = SiparisKasasiActivity.sourceLabels;
          // Same list as case 14, "Hepsi" first and then the groups, but taps go to
          // GroupClickListener with code 0.
          CharSequence[] items = (CharSequence[]) ListUtils3.plus((Collection) ListFactory.listOf("Hepsi"), (Iterable) order)
              .toArray(new CharSequence[0]);
          new AlertDialog.Builder(target).setTitle("Gruplar")
              .setItems(items, new GroupClickListener(target, order, (byte) 0)).show();
          return UnitValue.INSTANCE;
        }
        case 27: {
          SiparislerActivity target = (SiparislerActivity) this.target;
          String filter = (String) argument;
          target.filter = filter;
          target.refreshList();
          return UnitValue.INSTANCE;
        }
        case 28: {
          Dialog dialog = (AlertDialog) target;
          SiparislerActivity target = (SiparislerActivity) argument;
          int i = SiparislerActivity.DEFAULT_VALUE;
          // The dialog is dismissed before onConfirmed runs.
          dialog.dismiss();
          target.onConfirmed();
          return UnitValue.INSTANCE;
        }
      }
      // Reached for any action outside 0 to 28; target must be the code field and argument the
      // SirketCihaziActivity.
      EditText view = (EditText) target;
      SirketCihaziActivity target = (SirketCihaziActivity) argument;
      int i = SirketCihaziActivity.DEFAULT_VALUE;
      String raw = view.getText().toString();
      StringBuilder digits = new StringBuilder();
      // Keeps only digits, so "123 456" becomes "123456" and is accepted, while "12-34" leaves
      // four digits and shows the toast instead of calling the server; Character.isDigit also
      // accepts non-ASCII digits.
      for (int idx = 0; idx < raw.length(); idx++) {
        char c = raw.charAt(idx);
        if (!Character.isDigit(c)) continue;
        digits.append(c);
      }
      String numeric = digits.toString();
      if (numeric.length() != 6) {
        Toast.makeText(target, "6 haneli kodu girin.", Toast.LENGTH_SHORT).show();
      } else {
        // The payload pairs the code with the device manufacturer and model, joined by a space and
        // trimmed.
        JSONObject putResult = AppUtils.jsonStringPair("", numeric)
            .put("", StringUtils.trim(Build.MANUFACTURER + " " + Build.MODEL).toString());
        Task2 task = ApiClient2.call("sirket_cihazi_bagla", putResult);
        DeviceLinkListener successListener = new DeviceLinkListener(target, (byte) 8);
        // The success listener is registered on MainExecutor.MAIN, while the failure listener is
        // added without an executor.
        task.addSuccessListener(MainExecutor.MAIN, successListener);
        DeviceLinkListener failureListener = new DeviceLinkListener(target, (byte) 9);
        task.addFailureListener(failureListener);
      }
      return UnitValue.INSTANCE;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw keyword only satisfies the compiler, and nothing is
      // wrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because T is erased, the cast does nothing at run time and the original Throwable propagates
    // unchanged.
    throw (T) thrown;
  }
}
