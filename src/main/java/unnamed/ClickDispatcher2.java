/*
 * Reacts to dialog button or list-item clicks, with the byte kind choosing one of nine branches in
 * onClick. The constructors fill six untyped slots, but each assigns its parameters in a different
 * order. Each branch casts the slots to its own types, so callers must put each value where that
 * case reads it. Branches either open a follow-up dialog, change a JSONObject and a view, or hand
 * off to activity helpers. The rest call a named cloud function and attach a success handler on
 * the main executor and a failure handler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.StokActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// One listener class shared by several dialogs; "kind" selects which one it serves.
public final class ClickDispatcher2 implements DialogInterface.OnClickListener {
   /**
    * Six untyped slots whose meaning depends on kind; a value of the wrong type only fails, with
    * ClassCastException, when the click arrives.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   /**
    * Kinds 0 to 7 have their own case; every other value falls through to the stock-shelf default
    * branch.
    */
   public final byte kind;

   /**
    * Fixes kind to 4, the reason-entry case: the EditText is read only at click time, and the
    * other values feed the request payload and the success chain.
    */
   public ClickDispatcher2(EditText input, Activity activity, String owner, String token, String name, y50 onDone) {
      this.kind = (byte)4;
      this.first = input;
      this.second = activity;
      this.third = owner;
      this.fourth = token;
      this.fifth = name;
      this.sixth = onDone;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Every branch runs inside this try, so any Throwable, checked or not, leaves onClick
      // unchanged through sneakyThrow rather than being wrapped or swallowed.
      try {
         byte kind = this.kind;
         Object sixth = this.sixth;
         Object fifth = this.fifth;
         Object third = this.third;
         Object fourth = this.fourth;
         Object second = this.second;
         Object first = this.first;
         switch (kind) {
            // District step of a region picker: first and sixth must line up by index, with
            // checked holding at least as many entries as districts.
            case 0: {
               List districts = (List) first;
               ActionFunction callback = (ActionFunction) second;
               Context context = (Context) fourth;
               String city = (String) third;
               Selection saved = (Selection) fifth;
               boolean[] checked = (boolean[]) sixth;
               ArrayList selected = new ArrayList<>();
               int index = 0;
               for (Object item : districts) {
                  int next = index + 1;
                  // index is only negative if the counter has wrapped past Integer.MAX_VALUE, so
                  // this guard never fires for any realistic list.
                  if (index < 0) {
                     CollectionUtils.throwIndexOverflow();
                     throw null;
                  }
                  if (checked[index]) {
                     selected.add(item);
                  }
                  index = next;
               }
               if (selected.isEmpty()) {
                  // With no district ticked the callback gets null and no neighbourhood dialog is
                  // opened.
                  callback.invoke(null);
               } else {
                  ArrayList options = new ArrayList<>();
                  int selectedCount = selected.size();
                  int position = 0;
                  while (position < selectedCount) {
                     Object item = selected.get(position);
                     position++;
                     String district = (String) item;
                     Iterable neighborhoods = (Iterable) RegionData.getNeighborhoods(context, city, district);
                     ArrayList paths = new ArrayList<>(IterableUtils.sizeOrDefault(neighborhoods));
                     for (String neighborhood : (Iterable<String>) neighborhoods) {
                        // Options are district/neighbourhood paths in district order; for example,
                        // district A with neighbourhoods X and Y adds A/X then A/Y.
                        paths.add(new StringBuilder(district).append('/').append(neighborhood).toString());
                     }
                     ListUtils.addAllTo(paths, options);
                  }
                  int optionCount = options.size();
                  boolean[] preChecked = new boolean[optionCount];
                  for (int k = 0; k < optionCount; k++) {
                     // An option starts ticked only when a saved selection exists and its
                     // neighbourhoods already hold that exact path.
                     preChecked[k] = saved != null && saved.neighbourhoods.contains(options.get(k));
                  }
                  ArrayList labels = new ArrayList<>(IterableUtils.sizeOrDefault(options));
                  int labelCount = options.size();
                  int k = 0;
                  while (k < labelCount) {
                     Object option = options.get(k);
                     k++;
                     // Only the displayed labels swap the slash for a spaced middle dot, so A/X
                     // shows as "A · X"; options keeps the raw paths in the same order.
                     labels.add(StringOps.replace((String) option, "/", " \u00b7 "));
                  }
                  String[] labelArray = (String[]) labels.toArray(new String[0]);
                  DialogBuilder builder = new DialogBuilder(context);
                  DialogParams params = (DialogParams) builder.params;
                  params.title = "Mahalleler (iste\u011fe ba\u011fl\u0131, en fazla 6)";
                  CharSequence[] items = labelArray;
                  // The same preChecked array goes to the limiter, the dialog's checkedItems and
                  // the positive-button handler.
                  CheckLimitListener limiter = new CheckLimitListener(preChecked, context, (byte) 1);
                  params.items = items;
                  params.multiChoiceListener = limiter;
                  params.checkedItems = preChecked;
                  params.multiChoice = true;
                  builder.setPositiveButton("Kaydet", new SelectionClickHandler(callback, city, selected, options, preChecked, (byte) 1));
                  // The negative button gets only city and the chosen districts, with no options
                  // or tick array.
                  builder.setNegativeButton("Mahallesiz kaydet", new ClickHandler(callback, city, selected, (byte) 7));
                  builder.show();
               }
               return;
            }
            case 1: {
               ArrayList types = (ArrayList) first;
               JSONObject worker = (JSONObject) second;
               TextView typeButton = (Button) fourth;
               View addButton = (Button) third;
               CalisanlarActivity activity = (CalisanlarActivity) fifth;
               pe1 state = (pe1) sixth;
               // which is compared against the types list size: an index inside it picks an
               // existing type, and any index at or past its end opens a text prompt for a new
               // one.
               if (which < types.size()) {
                  worker.put("tur", types.get(which));
                  typeButton.setText("T\u00fcr: " + (String) types.get(which));
                  // Stores the type under "tur", updates the button label and hides addButton (8
                  // is View.GONE).
                  addButton.setVisibility(8);
               } else {
                  CalisanlarActivity host;
                  // The prompt's handler gets the same worker, buttons, types list and state, so a
                  // typed type can be applied the same way later.
                  BaseActivity.showTextInput(host = activity, "Yeni t\u00fcr",
                        "\u00f6r. Temizlik, G\u00fcvenlik", null, null,
                        new InputResultHandler(worker, typeButton, addButton, types, host, state, (byte) 2), 28);
               }
               return;
            }
            case 2: {
               FirmalarimActivity activity = (FirmalarimActivity) first;
               String code = (String) third;
               String type = (String) second;
               String targetCode = (String) fourth;
               Map data = (Map) fifth;
               String ownName = (String) sixth;
               NamePair target;
               if (type.equals("firma")) {
                  Object targetName = data.get("hedefAd");
                  String name;
                  // A missing "hedefAd" entry, or a null toString result, falls back to the target
                  // code as the display name.
                  if (targetName == null || (name = targetName.toString()) == null) {
                     name = targetCode;
                  }
                  target = new NamePair(targetCode, name);
               } else {
                  // For any type other than "firma", the pair names the own code and own name
                  // instead of the target.
                  target = new NamePair(code, ownName);
               }
               activity.openTarget(code, type, targetCode, target);
               return;
            }
            case 3: {
               FirmalarimActivity activity = (FirmalarimActivity) second;
               Map data = (Map) fourth;
               String code = (String) third;
               String targetCode = (String) fifth;
               DoneCallback done = (DoneCallback) sixth;
               List list = (List) first;
               Map dataRef;
               FirmaActionHandler handler = new FirmaActionHandler(activity, code, targetCode, done, list, dataRef = data);
               // Nothing runs directly; the data map and a handler carrying both codes, the done
               // callback and the list go to the activity's confirmation step.
               activity.confirmAction(dataRef, handler);
               return;
            }
            case 4: {
               EditText input = (EditText) first;
               Activity activity = (Activity) second;
               String owner = (String) third;
               String token = (String) fourth;
               String name = (String) fifth;
               y50 onDone = (y50) sixth;
               Editable reasonText = input.getText();
               // The trimmed reason needs at least 3 characters; shorter input only shows a long
               // toast and sends no request.
               if (StringTrimmer.trim(reasonText).length() < 3) {
                  Toast.makeText(activity, "Sebep yaz\u0131n (en az 3 harf).", 1).show();
               } else {
                  // Payload: sahip and t from the constructor, sebep as the trimmed text, and gun
                  // set explicitly to JSONObject.NULL rather than left out.
                  JSONObject request = JsonUtils.objectOf("sahip", owner, "t", token);
                  Editable text = input.getText();
                  JSONObject payload = request.put("sebep", StringTrimmer.trim(text).toString())
                        .put("gun", JSONObject.NULL);
                  ActionRunner onBlocked = new ActionRunner(activity, name, onDone, (byte) 17);
                  // The success handler runs on the main executor and forwards to ActionRunner
                  // with activity, name and onDone; the failure handler is attached without an
                  // executor argument.
                  CallResult call = CloudFunctions.call("firma_kurye_engelle", payload);
                  SuccessHandler success = new SuccessHandler(activity, onBlocked, (byte) 3);
                  call.onSuccess(AppExecutors.main, success);
                  call.onFailure(new FailureHandler(activity, (byte) 25));
               }
               return;
            }
            case 5: {
               PaketYonetimActivity activity = (PaketYonetimActivity) first;
               String code = (String) third;
               String packageId = (String) second;
               String field = (String) fourth;
               y50 changes = (y50) fifth;
               y50 onDone = (y50) sixth;
               // Runs a transaction on the package reference built from code, packageId and field,
               // with the Map from changes.b() and the message for a package already delivered or
               // cancelled.
               PackageActions.runTransaction(activity, PackageActions.packageRef(activity, code, packageId, field), (Map) changes.b(),
                     "Paket zaten teslim edilmi\u015f veya iptal edilmi\u015f; geri alma yap\u0131lmad\u0131.",
                     onDone);
               return;
            }
            case 6: {
               PaketYonetimActivity activity = (PaketYonetimActivity) second;
               LinearLayout layout = (LinearLayout) fourth;
               String code = (String) third;
               String fromValue = (String) fifth;
               String toValue = (String) sixth;
               List list = (List) first;
               // The layout is cleared before the reload for code with the from and to values.
               PackageViews.clear(activity, layout);
               PackageViews.load(activity, code, fromValue, toValue, list);
               return;
            }
            case 7: {
               List scores = (List) first;
               String code = (String) third;
               String courierId = (String) second;
               PerformansActivity activity = (PerformansActivity) fourth;
               Counter noteRef = (Counter) fifth;
               TextView view = (TextView) sixth;
               // which indexes scores directly, so the dialog items must be listed in the same
               // order as this list.
               int value = ((Number) scores.get(which)).intValue();
               // Sends sahip "firma", kod, t as the courier id and deger as the chosen number.
               JSONObject payload = AppUtils.jsonTwoPairs("sahip", "firma", "kod", code).put("t", courierId).put("deger", value);
               CallResult call = CloudFunctions.call("kurye_performans_notu_yaz", payload);
               // On success NoteSavedHandler gets the activity, counter, value and view; failures
               // go to ErrorToastHandler.
               NoteSavedHandler saved = new NoteSavedHandler(activity, noteRef, value, view);
               call.onSuccess(AppExecutors.main, saved);
               call.onFailure(new ErrorToastHandler(activity, (byte) 21));
               return;
            }
            default: {
               StokActivity activity = (StokActivity) first;
               // Submits with the fixed "raf" value and the numeric id of the row at position
               // which in activity.rows.
               StokActivity.submitItem((EditText) second, activity, (pe1) fourth, (CheckBox) third, (LinearLayout) fifth,
                     (AlertDialog) sixth, "raf",
                     (long) BaseActivity.parseNumber(((Map) activity.rows.get(which)).get("id")));
               return;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Puts the activity in second and the list in first, the slots that cases 3 and 6 read.
    */
   public ClickDispatcher2(HostActivity activity, Object fourth, String third, String fifth, Object sixth, List first, byte kind) {
      this.kind = kind;
      this.second = activity;
      this.fourth = fourth;
      this.third = third;
      this.fifth = fifth;
      this.sixth = sixth;
      this.first = first;
   }

   /**
    * Parameter order is not field order: the third parameter fills fourth and the fourth fills
    * third.
    */
   public ClickDispatcher2(Object first, Object second, Object fourth, Object third, Object fifth, Object sixth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   /**
    * Takes the two Strings for third and second, where cases 2, 5 and 7 keep a code and a second
    * identifier.
    */
   public ClickDispatcher2(Object first, String third, String second, Object fourth, Object fifth, Object sixth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.second = second;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   // Rethrows checked exceptions (e.g. from JSONObject.put) without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original Throwable is thrown; the RuntimeException return
      // type only lets callers write throw.
      throw (T) thrown;
   }
}
