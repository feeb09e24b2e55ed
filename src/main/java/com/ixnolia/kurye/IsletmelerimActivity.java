/*
 * Builds, in code, a scrolling list of the businesses the worker belongs to and their pending join
 * requests, plus a button to join a business by number. onCreate creates the views once and keeps
 * the list container in a field. Each onResume calls the "calisan_isletmelerim" backend function,
 * whose result map goes to renderBusinesses on the main executor, while failures go to showError.
 * renderBusinesses clears the container and rebuilds it, so the list stays current after returning
 * from a join or leave action.
 */
package com.ixnolia.kurye;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ArrayLists;
import unnamed.AppUtils;
import unnamed.ClickListener;
import unnamed.Checks;
import unnamed.ErrorMessages;
import unnamed.FormHelpers;
import unnamed.EmptyList;
import unnamed.BaseActivity2;
import unnamed.ApiErrorHandler;
import unnamed.StringUtils;
import unnamed.MainExecutor;
import unnamed.WorkplaceLeaveListener;
import unnamed.FailureResult;
import unnamed.ImageHelper;
import unnamed.Task2;
import unnamed.ListUtils3;

/**
 * Çalışan uygulaması · İşletmelerim — kişinin bağlı olduğu işletmeler ile
 * bekleyen kendi katılım isteklerinin birleşik listesi ve "İşletmeye katıl"
 * (Firma No ile) düğmesi.
 *
 * Sonuç: {isletmeler:[{firmaNo, firmaAdi, tur, gorevler:[…], baslama, esnaf}],
 * istekler:[{firmaAdi, …}]}.
 */
public final class IsletmelerimActivity extends BaseActivity2 {

    /**
     * Set in onCreate; renderBusinesses treats null as an uninitialized-field error, so it must
     * not be called before onCreate.
     */
    public LinearLayout listContainer;

    /**
     * Instance-level formatters parse the stored yyyy-MM-dd start date and print it as dd.MM.yyyy;
     * they are used only from renderBusinesses on the UI thread.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The root is a ScrollView with one vertical LinearLayout, because a ScrollView takes a
        // single direct child.
        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(48, 48, 48, 48);
        scrollView.addView(linearLayout);

        LinearLayout headerRow = new LinearLayout(this);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        headerRow.setPadding(0, 0, 0, 24);

        TextView title = new TextView(this);
        title.setText("İşletmelerim");
        title.setTextSize(20);
        // Width 0, WRAP_CONTENT height and weight 1 let the title fill the row and push the 84x84
        // image to the right edge.
        AppUtils.addWeightedView(0, -2, 1.0f, headerRow, title);
        headerRow.addView(ImageHelper.create(this), new LinearLayout.LayoutParams(84, 84));
        linearLayout.addView(headerRow);

        LinearLayout listContainer = new LinearLayout(this);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        this.listContainer = listContainer;
        linearLayout.addView(listContainer);

        Button btnJoin = new Button(this);
        btnJoin.setText("🏢 İşletmeye katıl (Firma No)");
        btnJoin.setAllCaps(false);
        // The join button is added after listContainer, so it always stays below the rendered list
        // however many rows it has.
        btnJoin.setOnClickListener(new ClickListener(this, (byte) 9));
        linearLayout.addView(btnJoin);

        setContentView(scrollView);
    }

    @Override
    public final void onResume() {
        // Reloading in onResume, not onCreate, refreshes the list whenever the user returns from
        // another screen.
        super.onResume();
        loadBusinesses();
    }

    public final void loadBusinesses() {
        Task2 resultTask = FormHelpers.call("calisan_isletmelerim");
        ApiErrorHandler errorHandler = new ApiErrorHandler(this, (byte) 2);

        // The success listener runs on the main executor because it edits views; the failure
        // listener is attached without an executor.
        resultTask.addSuccessListener(MainExecutor.INSTANCE, errorHandler);
        resultTask.addFailureListener(new ApiErrorHandler(this, (byte) 3));
    }

    /**
     * Skipped while finishing, so a late failure does not show a toast for a closing screen.
     */
    public final void showError(Exception exc) {
        if (!isFinishing()) {
            Toast.makeText(this, ErrorMessages.messageOf(exc), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expected shape: "isletmeler" and "istekler" lists of maps. A missing key, a non-list value
     * or a non-map element is dropped rather than failing, and each list falls back to empty.
     */
    public final void renderBusinesses(Map map) {
        List<Map> list;
        // Async results can arrive after the activity closes; returning here avoids adding views
        // to a destroyed window.
        if (isFinishing() || isDestroyed() || (map == null)) {
            return;
        }

        ViewGroup childrenContainer = listContainer;
        if (childrenContainer != null) {
            // Clearing first makes each reload replace the list instead of appending to it.
            childrenContainer.removeAllViews();
            Object value = map.get("isletmeler");
            if (!(value instanceof List)) {
                value = null;
            }

            List listItems = (List) value;

            if (listItems != null) {
                Iterable iterableList = (Iterable) listItems;
                List mapItems = new ArrayList();
                Iterator iterator = iterableList.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();

                    Map castedItem = null;
                    // Elements that are not Maps are skipped, so a malformed entry hides only
                    // itself.
                    if (item instanceof Map) {
                        castedItem = (Map) item;
                    }

                    if (castedItem != null) {
                        mapItems.add(castedItem);
                    }
                }

                list = mapItems;
            } else {
                list = null;
            }

            List safeList;
            // The shared empty list stands in for any missing or invalid section so the later
            // loops and isEmpty checks need no null tests.
            List emptyList = EmptyList.INSTANCE;
            if (list != null) {
                safeList = list;
            } else {
                safeList = emptyList;
            }

            Object value2 = map.get("istekler");
            if (!(value2 instanceof List)) {
                value2 = null;
            }

            List value3 = (List) value2;

            if (value3 != null) {
                Iterable iterableList2 = (Iterable) value3;
                List mapItems2 = new ArrayList();
                Iterator iterator2 = iterableList2.iterator();

                while (iterator2.hasNext()) {
                    Object item = iterator2.next();

                    Map castedItem2 = null;
                    if (item instanceof Map) {
                        castedItem2 = (Map) item;
                    }

                    if (castedItem2 != null) {
                        mapItems2.add(castedItem2);
                    }
                }

                value3 = mapItems2;
            } else {
                value3 = null;
            }

            List finalRequests = emptyList;
            if (value3 != null) {
                finalRequests = value3;
            }

            // The hint text shows only when both sections are empty; the join button below it
            // still shows.
            if (safeList.isEmpty() && finalRequests.isEmpty()) {
                ViewGroup container3 = listContainer;
                if (container3 != null) {
                    TextView infoTextView = new TextView(this);
                    infoTextView.setText("Kayıtlı olduğunuz bir işletme yok. Firma No ile katılım isteği gönderebilir ya da işletmenize Kişi No'nuzu (Profil'de) verebilirsiniz.");
                    infoTextView.setTextSize(14);
                    infoTextView.setPadding(0, 0, 0, 24);
                    container3.addView(infoTextView);
                } else {
                    // throwUninitialized is expected to throw; the following throw null only tells
                    // the compiler this branch ends.
                    Checks.throwUninitialized("liste");
                    throw null;
                }
            }

            Iterator businessIterator = safeList.iterator();

            while (businessIterator.hasNext()) {
                Object next = businessIterator.next();
                // Safe cast: safeList holds only Maps after the filtering above.
                Map business = (Map) next;

                LinearLayout businessLayout = new LinearLayout(this);
                businessLayout.setOrientation(LinearLayout.VERTICAL);
                businessLayout.setPadding(32, 24, 32, 24);
                // A fixed ARGB int gives each card its background.
                businessLayout.setBackgroundColor(-657931);

                TextView businessNameText = new TextView(this);
                StringBuilder stringBuilder = new StringBuilder();
                // A missing name shows as "İşletme", and the firm number is appended in
                // parentheses only when present.
                Object fName = business.get("firmaAdi");
                if (fName == null) {
                    fName = "İşletme";
                }

                stringBuilder.append(fName);
                Object firmaNo = business.get("firmaNo");
                if (firmaNo != null) {
                    stringBuilder.append("  (Firma No " + firmaNo + ")");
                }
                businessNameText.setText(stringBuilder.toString());
                businessNameText.setTextSize(16);
                businessNameText.setTypeface(businessNameText.getTypeface(), 1);
                businessLayout.addView(businessNameText);

                Object gorevlerObj = business.get("gorevler");
                if (!(gorevlerObj instanceof List)) {
                    gorevlerObj = null;
                }
                List gorevlerList = (List) gorevlerObj;

                List gorevStrings = null;
                if (gorevlerList != null) {
                    Iterable iterList = (Iterable) gorevlerList;
                    List newStringList = new ArrayList();
                    Iterator itemIterator = iterList.iterator();

                    while (itemIterator.hasNext()) {
                        Object item = itemIterator.next();

                        // Each non-null task element is turned into text with toString, so numbers
                        // or other types are kept instead of dropped.
                        String strVal = null;
                        if (item != null) {
                            strVal = item.toString();
                        }

                        if (strVal != null) {
                            newStringList.add(strVal);
                        }
                    }
                    gorevStrings = newStringList;
                }

                List finalGorevStrings = emptyList;
                if (gorevStrings != null) {
                    finalGorevStrings = gorevStrings;
                }

                TextView businessInfoText = new TextView(this);
                String roleText;
                // Role line priority: a non-empty task list wins, such as "Görev: a, b"; then a
                // "tur" of exactly "Boş işçi" shows the waiting text; otherwise "Görev: " plus the
                // "tur" value, or nothing when absent.
                if (!((Collection) finalGorevStrings).isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Görev: ");
                    sb.append(ListUtils3.joinToString((Iterable) finalGorevStrings, ", ", null, 62));
                    roleText = sb.toString();
                } else if (Checks.areEqual(business.get("tur"), "Boş işçi")) {
                    roleText = "Görev bekleniyor (işletme atayacak)";
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Görev: ");
                    Object turInfo = business.get("tur");
                    if (turInfo == null) {
                        turInfo = "";
                    }
                    sb2.append(turInfo);
                    roleText = sb2.toString();
                }

                // A non-string start date is ignored, so no date line appears.
                Object startDateObj = business.get("baslama");
                if (!(startDateObj instanceof String)) {
                    startDateObj = null;
                }
                String rawStartDate = (String) startDateObj;

                String formattedDate = null;
                if (rawStartDate != null) {
                    Object parsedResult;
                    try {
                        SimpleDateFormat displayFormat = displayDateFormat;

                        // The raw value is first cut with StringUtils.take(10, …) so the
                        // yyyy-MM-dd parse sees only the date part of a longer timestamp.
                        String extractedIsoDate = StringUtils.take(10, rawStartDate);
                        Date parsedDate = isoDateFormat.parse(extractedIsoDate);

                        parsedResult = displayFormat.format(parsedDate);
                    } catch (Throwable t) {
                        // Any parse or format error becomes a FailureResult, which is then mapped
                        // to null, so a bad date hides the line instead of crashing the screen.
                        parsedResult = new FailureResult(t);
                    }

                    if (parsedResult instanceof FailureResult) {
                        parsedResult = null;
                    }

                    formattedDate = (String) parsedResult;
                }

                String datePart = null;
                if (formattedDate != null) {
                    StringBuilder dateSb = new StringBuilder();
                    dateSb.append("Başlama: ");
                    dateSb.append(formattedDate);
                    datePart = dateSb.toString();
                }

                Object esnafVal = business.get("esnaf");
                String esnafPart = null;
                // Only a Boolean TRUE counts; a string "true" or a missing value leaves the
                // self-employed line and the invoices button out.
                if (Checks.areEqual(esnafVal, Boolean.TRUE)) {
                    esnafPart = "Esnaf (fatura kesersiniz)";
                }

                // listOfNotNull drops the missing date and self-employed parts, so the card shows
                // only the lines that exist, separated by newlines, with no blank lines.
                String combinedInfoStr = ListUtils3.joinToString(ArrayLists.listOfNotNull(new String[]{
                        roleText,
                        datePart,
                        esnafPart
                }), "\n", null, 62);

                businessInfoText.setText(combinedInfoStr);
                businessInfoText.setTextSize(14);
                businessInfoText.setPadding(0, 8, 0, 8);
                businessLayout.addView(businessInfoText);

                Button leaveButton = new Button(this);
                leaveButton.setText("İşletmeden ayrıl");
                leaveButton.setAllCaps(false);
                // The leave listener receives the whole business map, so it can read the firm
                // fields it needs.
                leaveButton.setOnClickListener(new WorkplaceLeaveListener(this, business));
                businessLayout.addView(leaveButton);
                // The invoices button is tied to the same condition as the self-employed line: it
                // shows only when esnaf is TRUE.
                if (esnafPart != null) {
                    // The self-employed worker's invoices to the workplace (requests and sent ones).
                    Button invoicesButton = new Button(this);
                    invoicesButton.setText("Faturalarım");
                    invoicesButton.setAllCaps(false);
                    invoicesButton.setOnClickListener(v -> startActivity(new android.content.Intent(this, FaturalarimActivity.class)));
                    businessLayout.addView(invoicesButton);
                }

                ViewGroup parentContainer = listContainer;
                if (parentContainer != null) {
                    // MATCH_PARENT width with WRAP_CONTENT height and a 24 px bottom margin keeps
                    // the cards full-width and spaced apart.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.bottomMargin = 24;
                    parentContainer.addView(businessLayout, layoutParams);
                } else {
                    Checks.throwUninitialized("liste");
                    throw null;
                }
            }

            // The header and request rows come after all business cards and are added only when at
            // least one request exists.
            if (!((Collection) finalRequests).isEmpty()) {
                ViewGroup listParent = listContainer;
                if (listParent != null) {
                    TextView requestsHeaderText = new TextView(this);
                    requestsHeaderText.setText("Bekleyen katılım istekleri");
                    requestsHeaderText.setTextSize(15);
                    requestsHeaderText.setTypeface(requestsHeaderText.getTypeface(), 1);
                    requestsHeaderText.setPadding(0, 8, 0, 8);
                    listParent.addView(requestsHeaderText);

                    Iterator reqIterator = finalRequests.iterator();
                    while (reqIterator.hasNext()) {
                        Object reqItem = reqIterator.next();
                        Map reqMap = (Map) reqItem;

                        LinearLayout reqRowLayout = new LinearLayout(this);
                        reqRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        reqRowLayout.setGravity(Gravity.CENTER_VERTICAL);

                        TextView reqInfoText = new TextView(this);
                        StringBuilder reqSb = new StringBuilder();
                        Object reqName = reqMap.get("firmaAdi");
                        if (reqName == null) {
                            reqName = "İşletme";
                        }
                        reqSb.append(reqName);
                        reqSb.append(" · onay bekliyor");

                        reqInfoText.setText(reqSb.toString());
                        reqInfoText.setTextSize(14);

                        // Width 0 with weight 1 lets the name take the leftover width, which keeps
                        // the withdraw button at the row's end.
                        LinearLayout.LayoutParams reqTextParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        reqRowLayout.addView(reqInfoText, reqTextParams);

                        Button cancelReqButton = new Button(this);
                        cancelReqButton.setText("Geri çek");
                        cancelReqButton.setAllCaps(false);
                        cancelReqButton.setTextSize(12);
                        // The same listener class as the leave button, but constructed with the
                        // request map first.
                        cancelReqButton.setOnClickListener(new WorkplaceLeaveListener(reqMap, this));

                        reqRowLayout.addView(cancelReqButton);

                        ViewGroup listParent2 = listContainer;
                        if (listParent2 != null) {
                            listParent2.addView(reqRowLayout);
                        } else {
                            Checks.throwUninitialized("liste");
                            throw null;
                        }
                    }
                } else {
                    Checks.throwUninitialized("liste");
                    throw null;
                }
            }
        } else {
            // Reached only when listContainer is null, so rendering before onCreate fails here
            // instead of silently drawing nothing.
            Checks.throwUninitialized("liste");
            throw null;
        }
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
