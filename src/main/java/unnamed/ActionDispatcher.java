/*
 * Pairs a target object with a byte kind chosen at construction, and apply2 switches on that kind
 * to run one action. Each case casts target and input to the types it expects. The actions include
 * toggling a search cache, matching a search query against field matchers with a debounced batch
 * search, formatting a plan line, building a courier card, interpreting recognized speech,
 * filtering map lists for a callback, and calling a presenter's reload, refresh or close. Cases 2
 * and 9 return strings and case 13 returns a view; the rest return UnitValue.INSTANCE. Any thrown
 * exception leaves apply2 unwrapped and undeclared.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.MikrofonEgitActivity;
import com.ixnolia.yonetici.HakedisGecmisiActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The kind and target passed to the constructor must agree, because each case casts target at its
 * first use; a mismatched pair fails there with ClassCastException.
 */
public final class ActionDispatcher implements ActionFunction {
   /**
    * Values 0 to 28 select a named case; every other value, including negative bytes, falls to the
    * default panel-visibility case.
    */
   public final byte kind;
   public final Object target;

   public ActionDispatcher(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /** Hands a message (an error's text) to the step, as apply2 does. */
   public final void report(String message) {
      // The value apply2 returns is dropped, so this only makes sense for kinds whose work is a
      // side effect.
      apply2(message);
   }

   @Override
   public final Object apply2(Object input) {
      // The whole switch is inside the try so that cast failures, unboxing of null and
      // JSONException from data.get all leave through rethrow.
      try {
         switch (this.kind) {
            case 0: {
               BooleanHolder holder = (BooleanHolder) this.target;
               // A null input fails here on unboxing.
               boolean enabled = (Boolean) input;
               // The cache is reset only when true arrives while holder.value is true, which a
               // previous false input sets; inputs false then true reset once, and a second true
               // does not.
               if (enabled && holder.value) {
                  SearchCache.reset();
               }

               holder.value = !enabled;
               return UnitValue.INSTANCE;
            }
            case 1: {
               SuggestionSearch search = (SuggestionSearch) this.target;
               SearchQuery query = (SearchQuery) input;
               // A null query skips matching and forces a full refresh.
               if (query == null) {
                  search.refresh();
                  return UnitValue.INSTANCE;
               }

               FieldMatcher matcher = null;
               // The first matcher whose id equals the query id is used and later ones with the
               // same id are ignored; a null query id matches none and leads to a refresh.
               Iterator matchers = ((Iterable) search.matchers).iterator();
               while (matchers.hasNext()) {
                  FieldMatcher candidate = (FieldMatcher) matchers.next();
                  if (candidate.id.equals(query.id)) {
                     matcher = candidate;
                     break;
                  }
               }

               JSONObject data = query.data;
               if (matcher == null || data == null) {
                  search.refresh();
                  return UnitValue.INSTANCE;
               }

               // Every required field must be present and equal; a differing value silently ignores the query
               Iterator entries = matcher.requiredValues.entrySet().iterator();
               while (entries.hasNext()) {
                  Map.Entry entry = (Map.Entry) entries.next();
                  String key = (String) entry.getKey();
                  String value = (String) entry.getValue();
                  // A missing required key forces a refresh, unlike a differing value.
                  if (!data.has(key)) {
                     search.refresh();
                     return UnitValue.INSTANCE;
                  }

                  // Values are compared by string form, so a JSON number 5 matches a required "5"
                  // and JSON true matches "true".
                  if (!Checks.areEqual(data.get(key).toString(), value)) {
                     return UnitValue.INSTANCE;
                  }
               }

               String valueField = matcher.valueField;
               String fieldValue;
               // An explicit JSON null in the value field counts as absent, so such a query
               // refreshes at once instead of being batched.
               if (valueField != null && data.has(valueField) && !data.isNull(valueField)) {
                  fieldValue = data.get(valueField).toString();
               } else {
                  fieldValue = null;
               }

               if (search.batching && fieldValue != null) {
                  // Collect values and debounce the search
                  synchronized (search) {
                     search.pendingValues.add(fieldValue);
                     Future pending = search.pendingTask;
                     if (pending != null) {
                        // cancel(false) stops a scheduled task that has not yet started but lets a
                        // running one finish.
                        pending.cancel(false);
                     }

                     // Each new value pushes the run back by 150 ms: values arriving at 0, 100 and
                     // 200 ms are all queued and only the task scheduled at 200 ms stays
                     // uncancelled, running at about 350 ms.
                     search.pendingTask = Schedulers.executor.schedule(new DelayedSearchTask(search, (byte) 0), 150L, TimeUnit.MILLISECONDS);
                  }
                  return UnitValue.INSTANCE;
               }

               search.refresh();
               return UnitValue.INSTANCE;
            }
            case 2: {
               // The identity check returns a placeholder when an element is the collection
               // itself, so printing a self-containing collection does not recurse.
               return input == (SelfReferenceList) this.target ? "(this Collection)" : String.valueOf(input);
            }
            case 3: {
               ((ListPresenter) this.target).reload();
               return UnitValue.INSTANCE;
            }
            case 4: {
               ((DetailPresenter) this.target).reload();
               return UnitValue.INSTANCE;
            }
            case 5: {
               ((RefreshPresenter) this.target).refresh();
               return UnitValue.INSTANCE;
            }
            case 6: {
               ((SyncPresenter) this.target).sync();
               return UnitValue.INSTANCE;
            }
            case 7: {
               ((ActivityValueProvider) this.target).update();
               return UnitValue.INSTANCE;
            }
            // Does the same work as kind 7.
            case 8: {
               ((ActivityValueProvider) this.target).update();
               return UnitValue.INSTANCE;
            }
            case 9: {
               String name = (String) input;
               // The target is expected to map names to plan maps; a non-map target or unknown
               // name gives the "izinli" text.
               Map plans = this.target instanceof Map ? (Map) this.target : null;
               Object entry = plans != null ? plans.get(name) : null;
               Map plan = entry instanceof Map ? (Map) entry : null;
               StringBuilder builder = AppUtils.newStringBuilder(name, ": ");
               String text;
               // For a name A with baslangic "09:00" and bitis "17:00" the result is "A: 09:00 –
               // 17:00"; with izin true or baslangic "izin" it is "A: izinli". A missing start or
               // end becomes an empty string, giving "A:  – 17:00".
               if (plan != null && !Checks.areEqual(plan.get("izin"), Boolean.TRUE)
                       && !Checks.areEqual(plan.get("baslangic"), "izin")) {
                  Object start = plan.get("baslangic");
                  Object end = plan.get("bitis");
                  text = new StringBuilder().append(start == null ? "" : start).append(" \u2013 ")
                          .append(end != null ? end : "").toString();
               } else {
                  text = "izinli";
               }

               return builder.append(text).toString();
            }
            case 10: {
               // Shows the input text as a toast on the activity, passing 1 as the length flag.
               ToastUtil.show((FirmalarimActivity) this.target, (String) input, 1);
               return UnitValue.INSTANCE;
            }
            case 11: {
               EnableButtonCallback callback = (EnableButtonCallback) this.target;
               CredentialException error = (CredentialException) input;
               // Cancellation reports null to the callback, whereas every other failure reports a
               // non-null message.
               if (error instanceof CancelledAuthException) {
                  callback.onComplete(null);
               } else {
                  StringBuilder builder = new StringBuilder("Google ile giriş yapılamadı: ");
                  String message = error.getMessage();
                  // A null exception message falls back to defaultMessage.
                  if (message == null) {
                     message = error.defaultMessage();
                  }

                  callback.onComplete(builder.append(message).toString());
               }

               return UnitValue.INSTANCE;
            }
            case 12: {
               EnableButtonCallback callback = (EnableButtonCallback) this.target;
               String message = ((ResponseWrapper) input).result.message;
               // A null result message becomes an empty string, so this kind never hands the
               // callback null.
               if (message == null) {
                  message = "";
               }

               callback.onComplete(message);
               return UnitValue.INSTANCE;
            }
            case 13: {
               HakedisGecmisiActivity activity = (HakedisGecmisiActivity) this.target;
               JSONObject courier = (JSONObject) input;
               // optString yields "" for missing keys, so a missing name falls back to the phone,
               // and the title is blank when both are missing.
               String phone = courier.optString("tel");
               String role = courier.optString("sifat");
               boolean left = courier.optBoolean("ayrildi");
               String name = courier.optString("ad");
               if (name.length() == 0) {
                  name = phone;
               }

               LinearLayout card = new LinearLayout(activity);
               // Orientation 1 is vertical, so the header row and details text stack.
               card.setOrientation(1);
               GradientDrawable background = AppUtils.createPaddedDrawable(card, 24, 20, 24, 20);
               background.setCornerRadius(24.0F);
               // Couriers marked ayrildi get a different fill color from active ones.
               background.setColor(left ? -723723 : -1);
               background.setStroke(2, -1710101);
               card.setBackground(background);
               // The card fills the parent width with wrapped height, and its 16 px bottom margin
               // spaces consecutive cards.
               LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
               cardParams.bottomMargin = 16;
               card.setLayoutParams(cardParams);
               // The click listener receives the displayed name, which may be the phone fallback,
               // along with phone and role.
               card.setOnClickListener(new ClickDispatcher3(activity, phone, name, role, (byte) 7));
               LinearLayout header = new LinearLayout(activity);
               header.setOrientation(0);
               header.setGravity(16);
               TextView title = new TextView(activity);
               title.setText(new StringBuilder().append(name).append(Checks.areEqual(role, "yan") ? " (aracı)" : "")
                       .append(left ? " · ayrıldı" : "").toString());
               title.setTextSize(16.0F);
               title.setTypeface(null, 1);
               // Zero width with weight 1 makes the title take the remaining row space, pushing
               // any score badge to the end.
               title.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
               header.addView(title);
               if (courier.has("puan")) {
                  header.addView(ViewBuilder.createScoreBadge(activity, Integer.valueOf(courier.optInt("puan"))));
               }

               card.addView(header);
               String earnings;
               // Role "yan" overrides earnings even when kazanc is present; a missing or null
               // kazanc shows "düzen yok".
               if (Checks.areEqual(role, "yan")) {
                  earnings = "aracıda";
               } else if (courier.has("kazanc") && !courier.isNull("kazanc")) {
                  earnings = TimeFormatter.formatAmount(courier.optDouble("kazanc"));
               } else {
                  earnings = "düzen yok";
               }

               TextView details = new TextView(activity);
               // Missing mesaiMs, molaMs, paket and tutar all format as zero, since the opt
               // getters default to 0.
               details.setText("Mesai " + TimeFormatter.formatDuration(courier.optLong("mesaiMs")) + " · mola "
                       + TimeFormatter.formatDuration(courier.optLong("molaMs")) + "\n" + courier.optInt("paket")
                       + " paket · tutar " + TimeFormatter.formatAmount(courier.optDouble("tutar", 0.0D)) + "\nHakediş: "
                       + earnings);
               details.setTextSize(14.0F);
               details.setPadding(0, 8, 0, 0);
               card.addView(details);
               return card;
            }
            case 14: {
               SwitchPresenter presenter = (SwitchPresenter) this.target;
               Boolean checked = (Boolean) input;
               // The checked flag and its negation are passed together; a null input fails on
               // unboxing.
               presenter.setState(checked, !checked);
               return UnitValue.INSTANCE;
            }
            case 15: {
               ((ActionTask2) this.target).execute();
               return UnitValue.INSTANCE;
            }
            case 16: {
               MapListCallback callback = (MapListCallback) this.target;
               // Non-list input is treated as empty, and elements that are not maps, nulls
               // included, are dropped; [map, "x", null] yields a one-map list.
               List list = input instanceof List ? (List) input : null;
               Iterable items = (Iterable) (list == null ? EmptyItems.instance : list);
               ArrayList maps = new ArrayList<>();
               for (Object item : items) {
                  Map map = item instanceof Map ? (Map) item : null;
                  if (map != null) {
                     maps.add(map);
                  }
               }

               callback.onLoaded(maps);
               return UnitValue.INSTANCE;
            }
            case 17: {
               ((ReloadTask) this.target).reload();
               return UnitValue.INSTANCE;
            }
            case 18: {
               ((ClosePresenter) this.target).close();
               return UnitValue.INSTANCE;
            }
            case 19: {
               ((ClosePresenter) this.target).close();
               return UnitValue.INSTANCE;
            }
            // Same filtering as kind 16.
            case 20: {
               MapListCallback callback = (MapListCallback) this.target;
               List list = input instanceof List ? (List) input : null;
               Iterable items = (Iterable) (list == null ? EmptyItems.instance : list);
               ArrayList maps = new ArrayList<>();
               for (Object item : items) {
                  Map map = item instanceof Map ? (Map) item : null;
                  if (map != null) {
                     maps.add(map);
                  }
               }

               callback.onLoaded(maps);
               return UnitValue.INSTANCE;
            }
            // Same filtering as kind 16.
            case 21: {
               MapListCallback callback = (MapListCallback) this.target;
               List list = input instanceof List ? (List) input : null;
               Iterable items = (Iterable) (list == null ? EmptyItems.instance : list);
               ArrayList maps = new ArrayList<>();
               for (Object item : items) {
                  Map map = item instanceof Map ? (Map) item : null;
                  if (map != null) {
                     maps.add(map);
                  }
               }

               callback.onLoaded(maps);
               return UnitValue.INSTANCE;
            }
            // Same filtering as kind 16.
            case 22: {
               MapListCallback callback = (MapListCallback) this.target;
               List list = input instanceof List ? (List) input : null;
               Iterable items = (Iterable) (list == null ? EmptyItems.instance : list);
               ArrayList maps = new ArrayList<>();
               for (Object item : items) {
                  Map map = item instanceof Map ? (Map) item : null;
                  if (map != null) {
                     maps.add(map);
                  }
               }

               callback.onLoaded(maps);
               return UnitValue.INSTANCE;
            }
            case 23: {
               ((ActionRunnable) this.target).perform();
               return UnitValue.INSTANCE;
            }
            case 24: {
               ((RefreshTask) this.target).refresh();
               return UnitValue.INSTANCE;
            }
            case 25: {
               ((PlanPresenter) this.target).complete(null);
               return UnitValue.INSTANCE;
            }
            case 26: {
               MikrofonEgitActivity activity = (MikrofonEgitActivity) this.target;
               List spoken = (List) input;
               String action = null;
               // User-defined commands take priority, then a package command found in any heard
               // alternative, then the default commands.
               KeywordMatch match = VoiceCommands.matchUserCommand(activity, spoken);
               if (match != null) {
                  action = match.label;
               } else {
                  boolean packageCommand = false;
                  // Each alternative is cast to String, and the scan stops at the first one that
                  // matches a package command.
                  for (Object item : spoken) {
                     if (LocaleUtils.matchPackageCommand((String) item) != null) {
                        packageCommand = true;
                        break;
                     }
                  }

                  if (packageCommand) {
                     action = "Paket komutu (ara / adres / yol / mesaj)";
                  } else {
                     match = VoiceCommands.matchDefault(spoken);
                     if (match != null) {
                        action = match.label;
                     }
                  }
               }

               StringBuilder builder = new StringBuilder("Duyulan: \"");
               // Only the first recognized alternative is shown as heard; when firstOrNull gives
               // null the quoted text is empty.
               String heard = (String) ListHelpers.firstOrNull(spoken);
               if (heard == null) {
                  heard = "";
               }

               ToastUtil.showMessage(activity, builder.append(heard).append("\"\n\n")
                       .append(action != null ? "Yapılacak işlem: ".concat(action)
                               : "Bu söz hiçbir işleme bağlı değil. Aşağıdan bir işleme ekleyebilirsiniz.")
                       .toString());
               return UnitValue.INSTANCE;
            }
            case 27: {
               ((SharedPreferences) this.target).edit().remove("yzSonBakis").apply();
               return UnitValue.INSTANCE;
            }
            case 28: {
               ((DataStore) this.target).select("zaman", "alan").addListener(new CompletionListener2((byte) 3));
               return UnitValue.INSTANCE;
            }
            default: {
               // Mode "secili" makes the panel visible (0) and any other value hides it as gone
               // (8); a null mode throws.
               View panel = (LinearLayout) this.target;
               String mode = (String) input;
               panel.setVisibility(mode.equals("secili") ? 0 : 8);
               return UnitValue.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // rethrow itself throws, so this throw only tells the compiler the branch ends.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (e.g. JSONException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original exception propagates with its own
      // type, not wrapped.
      throw (T) thrown;
   }
}
