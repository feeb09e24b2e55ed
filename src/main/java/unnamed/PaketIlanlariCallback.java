/*
 * One callback object serves PaketIlanlariActivity as activity-result listener, task continuation
 * and success and failure callback, and the type byte chooses which branch of onSuccess and
 * onFailure runs. then stores the server's filter settings on the activity and returns the
 * acik_paket_ilanlari cloud call, and case 0 of onSuccess reads those settings to set the filter
 * controls before drawing the listings. Other success branches draw the applications and
 * deliveries lists and the status and subtitle strips. onActivityResult looks up a returned
 * listing in activity.filterList and starts a follow-up cloud call for it, so every method shares
 * state only through the activity's fields.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnolia.kurye.PaketIlanlariActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaketIlanlariCallback implements SuccessCallback, ErrorCallback, ActivityResultListener, CancelListener {
   /**
    * Selects the branch: onSuccess handles 0, 3, 5, 9 and 10 separately and sends any other value
    * to its default branch; onFailure handles 1, 4, 6 and 7 and sends the rest to its default.
    * onActivityResult and then never read it.
    */
   public final byte type;
   /**
    * Every branch reads and writes this activity's fields and views; the callback itself keeps no
    * other mutable state.
    */
   public final PaketIlanlariActivity activity;

   public PaketIlanlariCallback(PaketIlanlariActivity activity, byte type) {
      this.type = type;
      this.activity = activity;
   }

   /**
    * Only a result code of -1 (Android's RESULT_OK) together with a positive ilanId extra goes on;
    * a cancelled result, a missing Intent or a missing extra leaves the method doing nothing.
    */
   @Override
   public void onActivityResult(Object value) {
      try {
         ActivityResult result = (ActivityResult) value;
         int flags = PaketIlanlariActivity.NO_FLAGS;
         Intent data = result.data;
         long listingId = -1L;
         // Without an Intent the -1 default stays, and the positive-id guard below rejects it.
         if (data != null) {
            listingId = data.getLongExtra("ilanId", -1L);
         }

         if (result.resultCode == -1 && listingId > 0L) {
            PaketIlanlariActivity activity = this.activity;
            List listings = activity.filterList;
            // A null filterList means the listings were never loaded, so there is nothing to match
            // and the method ends.
            if (listings != null) {
               // Find the listing whose id matches the one returned by the result.
               Iterator iterator = ((Iterable) listings).iterator();
               String firm;
               Object found;
               Number number;
               // Linear scan: entries whose id value is not a Number are skipped, and running off
               // the end sets found to null. Example: listingId 42 over ids 7, "x", 42 skips the
               // first, skips the non-number and stops at the third entry.
               do {
                  boolean hasNext = iterator.hasNext();
                  firm = null;
                  if (!hasNext) {
                     found = null;
                     break;
                  }
                  found = iterator.next();
                  Object idValue = ((Map) found).get("");
                  if (idValue instanceof Number) {
                     number = (Number) idValue;
                  } else {
                     number = null;
                  }
               } while (number == null || number.longValue() != listingId);

               Map listing = (Map) found;
               if (listing != null) {
                  // Re-reads the id of the matched entry; whenever found is non-null this number
                  // already equals listingId.
                  Object idValue = listing.get("");
                  Number idNumber;
                  if (idValue instanceof Number) {
                     idNumber = (Number) idValue;
                  } else {
                     idNumber = null;
                  }

                  if (idNumber != null) {
                     long id = idNumber.longValue();
                     Object firmValue = listing.get("firma");
                     if (firmValue instanceof String) {
                        firm = (String) firmValue;
                     }

                     // A listing without a String firma value gets no follow-up call.
                     if (firm == null) {
                        return;
                     }

                     JSONObject body = new JSONObject().put("", firm).put("", "firma");
                     // The body carries the firm value; the PackageOfferCallback continuation of
                     // type 16 runs on MainExecutor.
                     ApiRequest request = CloudCalls.call("katilim_oncesi_bilgi", body);
                     PackageOfferCallback continuation = new PackageOfferCallback((byte) 16);
                     TaskExecutor executor = MainExecutor.INSTANCE;
                     ApiRequest chained = request.continueWith(executor, continuation);
                     // On failure, the chained request runs PopupRefreshAction for this listing
                     // and id through a FailureListenerAdapter. The completion listener gets the
                     // same id, activity and listing and is added without an executor.
                     PopupRefreshAction refreshAction = new PopupRefreshAction(activity, id, listing, (byte) 4);
                     chained.addOnFailureListener(executor, new FailureListenerAdapter(refreshAction, (byte) 15));
                     chained.addOnCompleteListener(new CompletionListener((byte) 2, id, activity, listing));
                     return;
                  }
               }
               return;
            }
         }
      } catch (Throwable thrown) {
         // Any throwable, including a JSONException from put, is rethrown unchanged through
         // rethrow, so checked exceptions leave a method that declares none.
         throw rethrow(thrown);
      }
   }

   /**
    * Continuation of an earlier task. A successful Map result becomes activity.filterData; a
    * failure or any other result type stores EmptyMap instead, so case 0 of onSuccess never reads
    * a null map from this path. It returns the ApiRequest for acik_paket_ilanlari.
    */
   @Override
   public Object then(Task2 request) throws JSONException {
      int flags = PaketIlanlariActivity.NO_FLAGS;
      boolean successful = request.isSuccessful();
      Map settings = null;
      if (successful) {
         Object value = request.getResult();
         if (value instanceof Map) {
            settings = (Map) value;
         }
      }

      // With the EmptyMap fallback, later get calls on filterData return null instead of failing
      // on a null map.
      Map filterData = settings == null ? EmptyMap.INSTANCE : settings;
      PaketIlanlariActivity activity = this.activity;
      activity.filterData = filterData;
      JSONObject body = new JSONObject();
      Location location = activity.location;
      // Coordinates are sent only when the activity has a location; otherwise the request body is
      // an empty JSON object.
      if (location != null) {
         body.put("lat", location.getLatitude()).put("lng", location.getLongitude());
      }

      return CloudCalls.call("acik_paket_ilanlari", body);
   }

   /**
    * Branches 0, 3 and 5 do nothing while the activity is finishing or destroyed, whereas 9, 10
    * and the default branch update it regardless. items starts as the shared EmptyList and is
    * replaced by a filtered list only when the result is a List.
    */
   @Override
   public void onSuccess(Object result) {
      byte type = this.type;
      String emptyText = "";
      List items = EmptyList.INSTANCE;
      int index = 0;
      String noCity = null;
      PaketIlanlariActivity activity = this.activity;
      ArrayList filtered;
      switch (type) {
         case 0: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               Object typesValue = activity.filterData.get("turler");
               List types;
               if (typesValue instanceof List) {
                  types = (List) typesValue;
               } else {
                  types = null;
               }

               if (types != null) {
                  Iterable iterable = (Iterable) types;
                  ArrayList typeNames = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable));
                  Iterator iterator = iterable.iterator();
                  while (iterator.hasNext()) {
                     ApiClient.addNext(iterator, typeNames);
                  }
               } else {
                  CollectionsKt.listOf(new String[]{"yakin", "sehir"});
               }

               Object paymentsValue = activity.filterData.get("odemeler");
               List payments;
               if (paymentsValue instanceof List) {
                  payments = (List) paymentsValue;
               } else {
                  payments = null;
               }

               // Without an odemeler list both payment names are assumed, so both payment
               // checkboxes end up checked.
               List paymentNames;
               if (payments != null) {
                  Iterable iterable = (Iterable) payments;
                  ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable));
                  paymentNames = names;
                  Iterator iterator = iterable.iterator();
                  while (iterator.hasNext()) {
                     ApiClient.addNext(iterator, names);
                  }
               } else {
                  paymentNames = CollectionsKt.listOf(new String[]{"kapida", "haftalik"});
               }

               // Each view field is checked before use, and a null one throws the
               // uninitialized-property exception with its label, so this branch must not run
               // before the activity has bound its views.
               CompoundButton notifyCheck = activity.notifyCheck;
               if (notifyCheck == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("kBildirim");
                  throw null;
               }
               // Only a value equal to Boolean.TRUE checks the box; a missing key or the string
               // "true" leaves it unchecked.
               notifyCheck.setChecked(Intrinsics.areEqual(activity.filterData.get("bildirim"), Boolean.TRUE));

               CompoundButton doorPaymentCheck = activity.doorPaymentCheck;
               if (doorPaymentCheck == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("kKapida");
                  throw null;
               }
               doorPaymentCheck.setChecked(paymentNames.contains("kapida"));

               CompoundButton weeklyPaymentCheck = activity.weeklyPaymentCheck;
               if (weeklyPaymentCheck == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("kHaftalik");
                  throw null;
               }
               weeklyPaymentCheck.setChecked(paymentNames.contains("haftalik"));

               Object maxKmValue = activity.filterData.get("maxKm");
               Number maxKm;
               if (maxKmValue instanceof Number) {
                  maxKm = (Number) maxKmValue;
               } else {
                  maxKm = null;
               }
               // A missing or non-numeric maxKm becomes 10, and any value is clamped into 1..10
               // after intValue truncation: 25 gives 10, 0 gives 1, 3.7 gives 3.
               activity.radiusKm = RangesKt.coerceIn(maxKm != null ? maxKm.intValue() : 10, 1, 10);

               TextView kmText = activity.kmText;
               if (kmText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("txtKm");
                  throw null;
               }
               kmText.setText(activity.radiusKm + "");

               List rawListings;
               // Non-Map elements are dropped. A non-List result leaves items as the empty list,
               // which is still stored and rendered.
               if (result instanceof List) {
                  rawListings = (List) result;
               } else {
                  rawListings = null;
               }

               if (rawListings != null) {
                  filtered = new ArrayList<>();
                  items = filtered;
                  for (Object item : (Iterable) rawListings) {
                     Map map;
                     if (item instanceof Map) {
                        map = (Map) item;
                     } else {
                        map = null;
                     }
                     if (map != null) {
                        filtered.add(map);
                     }
                  }
               }

               // filterList is what onActivityResult and the type 9 and 10 branches read for the
               // id lookup and for re-rendering.
               activity.filterList = items;
               activity.renderListings(items);
            }
            return;
         }
         // For an empty or non-List result this branch only shows a message. Otherwise the list
         // layout is cleared and rebuilt with a selected section and, when non-empty, a pending
         // section.
         case 3: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               List rawApplications;
               if (result instanceof List) {
                  rawApplications = (List) result;
               } else {
                  rawApplications = null;
               }

               List applications;
               if (rawApplications != null) {
                  ArrayList maps = new ArrayList<>();
                  applications = maps;
                  for (Object item : (Iterable) rawApplications) {
                     Map map;
                     if (item instanceof Map) {
                        map = (Map) item;
                     } else {
                        map = null;
                     }
                     if (map != null) {
                        maps.add(map);
                     }
                  }
               } else {
                  applications = items;
               }

               // applications is the shared empty list when the result was not a List, so a
               // malformed response also takes the message path.
               if (applications.isEmpty()) {
                  activity.showMessage("");
               } else {
                  ViewGroup listLayout = activity.listLayout;
                  if (listLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("liste");
                     throw null;
                  }
                  listLayout.removeAllViews();

                  // Entries whose basvurum and ilanDurumu both equal secildi form the selected
                  // section; entries that fit neither this filter nor the pending one are not
                  // shown at all.
                  Iterable iterable = (Iterable) applications;
                  ArrayList selected = new ArrayList<>();
                  for (Object item : iterable) {
                     Map map = (Map) item;
                     if (Intrinsics.areEqual(map.get("basvurum"), "secildi") && Intrinsics.areEqual(map.get("ilanDurumu"), "secildi")) {
                        selected.add(item);
                     }
                  }

                  // A pending entry needs ilanDurumu equal to acik and basvurum equal to the fixed
                  // value compared here.
                  ArrayList pending = new ArrayList<>();
                  for (Object item : iterable) {
                     Map map = (Map) item;
                     if (Intrinsics.areEqual(map.get("basvurum"), "") && Intrinsics.areEqual(map.get("ilanDurumu"), "acik")) {
                        pending.add(item);
                     }
                  }

                  // The selected header is always added, even with a count of 0, and an empty
                  // section is followed by a placeholder text.
                  PaketIlanlariActivity.addSectionHeader(activity, "Üzerimdeki paketler (" + selected.size() + ")");
                  if (selected.isEmpty()) {
                     ViewGroup layout = activity.listLayout;
                     if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liste");
                        throw null;
                     }
                     TextView emptyView = new TextView(activity);
                     emptyView.setText("Şu an üzerinizde ilan paketi yok.");
                     emptyView.setTextSize(12.0F);
                     emptyView.setAlpha(0.7F);
                     // The placeholder has dp(4) padding on the left, right and bottom and none on
                     // top.
                     emptyView.setPadding(activity.dp(4), 0, activity.dp(4), activity.dp(4));
                     layout.addView(emptyView);
                  }

                  int size = selected.size();
                  int position = 0;
                  while (position < size) {
                     Object item = selected.get(position);
                     position++;
                     Map map = (Map) item;
                     Object imagesValue = map.get("resimler");
                     List images;
                     if (imagesValue instanceof List) {
                        images = (List) imagesValue;
                     } else {
                        images = null;
                     }

                     // Image names come from the resimler list through ApiClient.addNext. When
                     // that list is absent the shared empty list is used, so the contains checks
                     // below return false.
                     List imageNames;
                     if (images != null) {
                        Iterable imageIterable = (Iterable) images;
                        ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(imageIterable));
                        imageNames = names;
                        Iterator iterator = imageIterable.iterator();
                        while (iterator.hasNext()) {
                           ApiClient.addNext(iterator, names);
                        }
                     } else {
                        imageNames = null;
                     }

                     if (imageNames == null) {
                        imageNames = items;
                     }

                     // Card text starts with buildSummary and a newline, then the address lines,
                     // then the markers for the alis and teslim image names.
                     StringBuilder builder = new StringBuilder(PaketIlanlariActivity.buildSummary(map)).append('\n');
                     Object pickupValue = map.get("alisAdres");
                     String pickupAddress;
                     if (pickupValue instanceof String) {
                        pickupAddress = (String) pickupValue;
                     } else {
                        pickupAddress = null;
                     }
                     String pickupLine = pickupAddress != null ? "".concat(pickupAddress) : null;

                     Object deliveryValue = map.get("teslimAdres");
                     String deliveryAddress;
                     if (deliveryValue instanceof String) {
                        deliveryAddress = (String) deliveryValue;
                     } else {
                        deliveryAddress = null;
                     }

                     // Missing addresses are passed as null into ArrayHelpers.withoutNulls before
                     // the rest are joined with newlines.
                     StringBuilder withAddresses = builder.append(Joiner.join(ArrayHelpers.withoutNulls(new String[]{pickupLine,
                           deliveryAddress != null ? "".concat(deliveryAddress) : null}), "\n", null, 62))
                           .append("\nResim: alış ");
                     boolean hasPickupImage = imageNames.contains("alis");
                     String deliveryMark = "";
                     StringBuilder withPickupImage = withAddresses.append(hasPickupImage ? "" : "")
                           .append(" · teslim ");
                     if (imageNames.contains("teslim")) {
                        deliveryMark = "";
                     }

                     // Selected cards are clickable through ActivityTask of type 7; the pending
                     // cards below pass null as their action.
                     PaketIlanlariActivity.addCardView(activity,
                           ApiClient.appendToString(withPickupImage, deliveryMark, " · dokunun: Paketlerim (resim, ödeme orada)"),
                           new ActivityTask(activity, (byte) 7), 2);
                  }

                  if (!pending.isEmpty()) {
                     PaketIlanlariActivity.addSectionHeader(activity, "Bekleyen başvurular (" + pending.size() + ")");
                     int pendingSize = pending.size();
                     // index was set to 0 at the top of onSuccess and is used only by this loop.
                     while (index < pendingSize) {
                        Object item = pending.get(index);
                        index++;
                        PaketIlanlariActivity.addCardView(activity,
                              PaketIlanlariActivity.buildSummary((Map) item)
                              .concat("\nİşletmenin seçmesi bekleniyor"), null, 4);
                     }
                  }
               }
            }
            return;
         }
         // This branch uses the same finishing/destroyed guard and Map filtering as case 0. An
         // empty result shows a message; otherwise the list is cleared and each entry gets one
         // clickable card.
         case 5: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               List rawDeliveries;
               if (result instanceof List) {
                  rawDeliveries = (List) result;
               } else {
                  rawDeliveries = null;
               }

               if (rawDeliveries != null) {
                  filtered = new ArrayList<>();
                  items = filtered;
                  for (Object item : (Iterable) rawDeliveries) {
                     Map map;
                     if (item instanceof Map) {
                        map = (Map) item;
                     } else {
                        map = null;
                     }
                     if (map != null) {
                        filtered.add(map);
                     }
                  }
               }

               if (items.isEmpty()) {
                  activity.showMessage("Henüz teslim ettiğiniz ilan paketi yok.");
               } else {
                  ViewGroup listLayout = activity.listLayout;
                  if (listLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("liste");
                     throw null;
                  }
                  listLayout.removeAllViews();

                  for (Map map : (List<Map>) items) {
                     String paymentStatus;
                     // The payment text is chosen in order. With no haftalikTutar the fixed door
                     // text is used. Otherwise alindi wins over odendi, so an entry with both
                     // shows the invoice text with faturaNo, or with an empty string when faturaNo
                     // is missing.
                     if (map.get("haftalikTutar") == null) {
                        paymentStatus = "kapıda ödendi";
                     } else if (map.get("alindi") != null) {
                        StringBuilder invoice = new StringBuilder("");
                        Object invoiceNo = map.get("faturaNo");
                        if (invoiceNo == null) {
                           invoiceNo = "";
                        }
                        paymentStatus = invoice.append(invoiceNo).append(')').toString();
                     } else {
                        paymentStatus = map.get("odendi") != null
                              ? "İŞLETME ÖDEDİ — fişi kesip onaylayın"
                              : "haftalık ödeme bekleniyor";
                     }

                     StringBuilder builder = new StringBuilder();
                     Object firmName = map.get("firmaAdi");
                     if (firmName == null) {
                        firmName = "";
                     }
                     StringBuilder header = builder.append(firmName).append("")
                           .append(PaketIlanlariActivity.formatWeekLabel(map.get("hafta"))).append('\n');

                     Object packagesValue = map.get("paketler");
                     List packages;
                     if (packagesValue instanceof List) {
                        packages = (List) packagesValue;
                     } else {
                        packages = null;
                     }

                     // The card shows the firm name, the week label from formatWeekLabel, the
                     // package count (0 when paketler is not a List), the formatted toplam and the
                     // payment text. A click runs ActionRunnable of type 16 with this entry.
                     PaketIlanlariActivity.addCardView(activity,
                           ApiClient.appendToString(header.append(packages != null ? packages.size() : 0).append(" paket · ")
                           .append(PaketIlanlariActivity.formatPrice(map.get("toplam"))), "", paymentStatus),
                           new ActionRunnable(activity, map, (byte) 16), 2);
                  }
               }
            }
            return;
         }
         case 9: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            // A non-String result sets city to null.
            activity.city = result instanceof String ? (String) result : noCity;
            // Re-renders only when the ilanlar tab is current and filterList is loaded; other tabs
            // are left as they are.
            if (Intrinsics.areEqual(activity.currentTab, "ilanlar")) {
               List listings = activity.filterList;
               if (listings != null) {
                  activity.renderListings(listings);
               }
            }
            return;
         }
         // A null or non-Map result counts as not open. The strip is made visible (0 is
         // View.VISIBLE) before its text, background and click listener are set for either state.
         case 10: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            Map status;
            if (result instanceof Map) {
               status = (Map) result;
            } else {
               status = null;
            }

            boolean open = status != null ? Intrinsics.areEqual(status.get("acik"), Boolean.TRUE) : false;
            View statusView = activity.statusText;
            if (statusView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("durumSeridi");
               throw null;
            }
            statusView.setVisibility(0);

            // The previous category is kept so the listings are re-rendered only when
            // aktifKategori actually changed on the ilanlar tab, while updateFilterUi runs every
            // time. Example: null then "x" re-renders, but "x" then "x" does not.
            String previousCategory = activity.pendingCategory;
            Object categoryValue;
            if (status != null) {
               categoryValue = status.get("aktifKategori");
            } else {
               categoryValue = null;
            }
            activity.pendingCategory = categoryValue instanceof String ? (String) categoryValue : null;
            activity.updateFilterUi();
            if (!Intrinsics.areEqual(previousCategory, activity.pendingCategory) && Intrinsics.areEqual(activity.currentTab, "ilanlar")) {
               List listings = activity.filterList;
               if (listings != null) {
                  activity.renderListings(listings);
               }
            }

            TextView statusText = activity.statusText;
            // open picks one of two fixed texts; both paths then set a background colour and
            // remove any click listener from the strip.
            if (!open) {
               if (statusText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("durumSeridi");
                  throw null;
               }
               statusText.setText("Paket ilanlarına firmanız sizi görevlendirir.");
               View background = activity.statusText;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("durumSeridi");
                  throw null;
               }
               background.setBackgroundColor(Color.parseColor(""));
               View clickable = activity.statusText;
               if (clickable == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("durumSeridi");
                  throw null;
               }
               clickable.setOnClickListener(null);
            } else {
               if (statusText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("durumSeridi");
                  throw null;
               }
               statusText.setText("Paket ilanları açık: ilanlar ve atanan paketler size düşer.");
               View background = activity.statusText;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("durumSeridi");
                  throw null;
               }
               background.setBackgroundColor(Color.parseColor(""));
               View clickable = activity.statusText;
               if (clickable == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("durumSeridi");
                  throw null;
               }
               clickable.setOnClickListener(null);
            }
            return;
         }
         // Every other type value updates the subtitleText strip. A non-Map result hides it (8 is
         // View.GONE); otherwise the strip is shown and filled according to kapali.
         default: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            Map cash;
            if (result instanceof Map) {
               cash = (Map) result;
            } else {
               cash = null;
            }

            if (cash == null) {
               View cashView = activity.subtitleText;
               if (cashView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("nakitSeridi");
                  throw null;
               }
               cashView.setVisibility(8);
            } else {
               Object cashValue = cash.get("eldeNakit");
               Number cashNumber;
               if (cashValue instanceof Number) {
                  cashNumber = (Number) cashValue;
               } else {
                  cashNumber = null;
               }

               // A missing eldeNakit counts as 0.0, while a missing sinir stays null so the
               // open-state text can leave the limit out.
               double cashOnHand;
               if (cashNumber != null) {
                  cashOnHand = cashNumber.doubleValue();
               } else {
                  cashOnHand = 0.0;
               }

               Object limitValue = cash.get("sinir");
               Number limitNumber;
               if (limitValue instanceof Number) {
                  limitNumber = (Number) limitValue;
               } else {
                  limitNumber = null;
               }

               Number limit;
               if (limitNumber != null) {
                  limit = limitNumber.doubleValue();
               } else {
                  limit = null;
               }

               View cashView = activity.subtitleText;
               if (cashView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("nakitSeridi");
                  throw null;
               }
               cashView.setVisibility(0);

               // Only Boolean.TRUE for kapali selects the first text; any other value, including a
               // missing key, takes the second.
               boolean closed = Intrinsics.areEqual(cash.get("kapali"), Boolean.TRUE);
               TextView cashText = activity.subtitleText;
               if (closed) {
                  if (cashText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("nakitSeridi");
                     throw null;
                  }
                  cashText.setText("Elinizde " + PaketIlanlariActivity.formatPrice(Double.valueOf(cashOnHand))
                        + " nakit var (sınır " + PaketIlanlariActivity.formatPrice(limit)
                        + "): nakit teslim edene kadar kapıda ödemeli ilanlar size görünmez; cari (haftalık) ilanlar açık.");
                  View background = activity.subtitleText;
                  if (background == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("nakitSeridi");
                     throw null;
                  }
                  background.setBackgroundColor(Color.parseColor(""));
               } else {
                  if (cashText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("nakitSeridi");
                     throw null;
                  }
                  // Example: eldeNakit 1500, sinir 2000 and posNo 7 give the Elde nakit prefix,
                  // both amounts formatted by formatPrice, then " · POS 7". Without posNo the text
                  // ends with the no-POS note instead.
                  StringBuilder builder = new StringBuilder("Elde nakit: ")
                        .append(PaketIlanlariActivity.formatPrice(Double.valueOf(cashOnHand)))
                        .append(limit != null
                        ? "".concat(PaketIlanlariActivity.formatPrice(Double.valueOf(limit.doubleValue())))
                        : emptyText);
                  // posNo is joined by string concatenation, so a non-null value of any type is
                  // printed.
                  Object posNo = cash.get("posNo");
                  cashText.setText(builder.append(posNo != null ? " · POS " + posNo : " · POS zimmeti yok")
                        .toString());
                  View background = activity.subtitleText;
                  if (background == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("nakitSeridi");
                     throw null;
                  }
                  background.setBackgroundColor(Color.parseColor(""));
               }
            }
            return;
         }
      }
   }

   /**
    * Types 1, 4 and 6 put a message into the activity's message area; 7 and every other type show
    * a toast built by ErrorMessages.describe.
    */
   @Override
   public void onFailure(Exception e) {
      byte type = this.type;
      PaketIlanlariActivity activity = this.activity;
      switch (type) {
         case 1: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            String message = e.getMessage();
            // A null message becomes empty, so the KAYIT: prefix check returns false and the
            // generic text is shown.
            if (message == null) {
               message = "";
            }
            // Server-side validation errors carry their user text after the "KAYIT:" prefix.
            activity.showMessage(StringsKt.startsWith(message, "KAYIT:", false)
                  ? StringsKt.trim(StringsKt.O(StringsKt.L(message, "KAYIT:"), "\"")).toString()
                  : "İlanlar alınamadı. İnternet bağlantısını kontrol edin.");
            return;
         }
         case 4: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            activity.showMessage("Başvurular alınamadı.");
            return;
         }
         case 6: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            activity.showMessage("Ödemeler alınamadı.");
            return;
         }
         case 7: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            ToastHelper.show(activity, ErrorMessages.describe(e), 1);
            return;
         }
         default: {
            int flags = PaketIlanlariActivity.NO_FLAGS;
            ToastHelper.show(activity, ErrorMessages.describe(e), 1);
            return;
         }
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates as-is; the return
      // type exists only so callers can write throw rethrow(...).
      throw (T) thrown;
   }
}
