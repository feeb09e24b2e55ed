/*
 * Lets a courier browse package listings as a list or as pins on an osmdroid map, narrow them with
 * a category, payment and radius drawer, and open a listing to read its terms and apply or
 * withdraw. onCreate builds the whole view tree in code and restores osmdroid settings from the
 * "osmdroid" preferences. onResume calls reloadData, which restyles the tabs, picks the newest
 * recent last-known location and starts server calls whose results go to PaketIlanlariCallback
 * objects told apart by a byte code. showListings filters a raw list against category, filterData,
 * city and defaults, and stores the survivors in listings. refreshMapOverlays draws those
 * survivors, or only selectedListing, whenever mapMode is on. View fields stay null until onCreate
 * has run, so most methods check them first and pass the expected view's name to Checks.fail.
 */
package com.ixnolia.kurye;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.IntRanges;
import unnamed.ListFactory;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import unnamed.ContentPickContract;
import unnamed.ActionRunnable;
import unnamed.CollectionUtils;
import unnamed.StringReplacer;
import unnamed.ActivityLauncher;
import unnamed.KeyValue;
import org.osmdroid.util.GeoPoint;
import unnamed.CallbackDispatcher;
import org.osmdroid.views.overlay.OverlayManager;
import unnamed.DialogParams;
import unnamed.ClickDispatcher;
import org.osmdroid.views.overlay.Polyline;
import unnamed.PaketIlanlariCallback;
import unnamed.ActivityTask;
import unnamed.ListUtils;
import unnamed.DialogBuilder;
import unnamed.FieldActionHandler;
import unnamed.ScheduleArgs;
import unnamed.RadioClickListener;
import unnamed.PendingManager;
import unnamed.DensityProvider;
import unnamed.PaketIlanlariClickListener;
import unnamed.Executor2;
import org.osmdroid.config.Configuration;
import unnamed.ListingActionListener;
import unnamed.FormHelpers;
import unnamed.EmptyList;
import unnamed.OverlayToggle;
import unnamed.ClearClickListener;
import unnamed.ActionCallback3;
import unnamed.EmptyMaps;
import unnamed.CourierOfferCallback;
import org.osmdroid.views.MapController;
import org.osmdroid.config.IConfigurationProvider;
import unnamed.ActionListener;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import unnamed.PaymentFormatter;
import unnamed.TaskRunner3;
import unnamed.ErrorReporter;
import unnamed.BaseActivity2;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import unnamed.CapacityUtils;
import unnamed.ExceptionRegistry;
import unnamed.StringUtils;
import unnamed.MainExecutor;
import org.osmdroid.tileprovider.util.StorageUtils;
import unnamed.FailureResult;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.util.BoundingBox;
import unnamed.ApiClient2;
import unnamed.Task;
import org.osmdroid.views.overlay.Overlay;
import unnamed.Task2;
import unnamed.ListUtils3;
import unnamed.PermissionCompat;

/**
 * Keeps all screen state in public fields so the callback and listener classes, which receive this
 * activity, can read and change it. The location, mapMode, selectedListing and listings fields
 * decide what both the list and the map show.
 */
public final class PaketIlanlariActivity extends BaseActivity2 {
    public static final int NO_FLAGS;
    public TextView statusText;
    public Button mapButton;
    /**
     * Province used as a filter in showListings, but only while location is null; any listing
     * whose "il" differs from it is hidden.
     */
    public String city;
    public TextView kmText;
    /**
     * Newest last-known fix younger than 30 minutes, or null; reloadData replaces it on every run.
     * When it is set, the city filter is off and the list header shows the radius instead.
     */
    public Location location;
    public ScrollView listScroll;
    public MapView map;
    /**
     * True while the map is shown in place of the list; showListings redraws the overlays only in
     * this mode.
     */
    public boolean mapMode;
    /**
     * Listing focused on the map; when set, refreshMapOverlays draws only it, with its route and
     * drop-off marker. toggleMapList clears it.
     */
    public Map selectedListing;
    /**
     * Category forced while a package is being carried; when non-null, updateFilterUi copies it
     * into category and disables both radio buttons.
     */
    public String pendingCategory;
    public RadioButton orderRadio;
    public RadioButton cargoRadio;
    public TextView categoryNote;
    public CheckBox notifyCheck;
    public CheckBox doorPaymentCheck;
    public CheckBox weeklyPaymentCheck;
    public TextView subtitleText;
    public List filterList;
    public TextView clearSelectionButton;
    public DrawerLayout drawer;
    public LinearLayout listLayout;
    /**
     * Tab key to tab button, filled in onCreate in the order shown; reloadData walks it to
     * highlight the button whose key equals currentTab.
     */
    public final LinkedHashMap tabButtons;
    /**
     * One of "ilanlar", "basvurular" or "odemeler"; reloadData uses it to choose which list
     * request to send.
     */
    public String currentTab;
    /**
     * Saved filter as a map; showListings reads its "turler" and "odemeler" lists. It starts
     * empty, so the defaults that let every type and payment through apply until a filter is
     * loaded.
     */
    public Map filterData;
    /**
     * Search radius in km, kept within 1..10 by changeRadius and sent as max_km by saveFilters.
     */
    public int radiusKm;
    /**
     * Listings that passed the last showListings filter; the map draws these when nothing is
     * selected.
     */
    public List listings;
    public final ActivityLauncher detailLauncher;
    /**
     * Supplies the display density that dp multiplies by.
     */
    public final DensityProvider dpScale;
    /**
     * Fill colour of the selected tab and of primary buttons, and the stroke of the selected tab.
     */
    public final int accentColor;
    /**
     * Either "siparis" or "kargo"; a listing appears only when its "kategori", read as "kargo"
     * when missing, equals this.
     */
    public String category;
    /**
     * Back-press callback that refreshMapOverlays enables only while a map selection is shown, and
     * toggleMapList disables.
     */
    public final OverlayToggle overlayToggle;

    static {
        NO_FLAGS = 0;
    }

    public PaketIlanlariActivity() {
        new PendingManager(this, new ActivityTask(this, (byte) 0));
        tabButtons = new LinkedHashMap();
        // Start on the listings tab; onCreate may replace this from the "sekme" intent extra
        // before onResume reloads.
        currentTab = "ilanlar";
        // Empty filter and empty list until the server answers, so the first showListings run uses
        // the defaults.
        filterData = EmptyMaps.INSTANCE;
        radiusKm = 10;
        listings = EmptyList.INSTANCE;
        ContentPickContract b = new ContentPickContract((byte) 5);
        // Launcher for the detail screen; openDetail starts PaketIlaniDetayActivity through it,
        // and the result goes to callback code 2.
        detailLauncher = registerLauncher(new PaketIlanlariCallback(this, (byte) 2), b);
        ActivityTask g = new ActivityTask(this, (byte) 1);
        dpScale = new DensityProvider(g);
        accentColor = Color.parseColor("#047857");
        category = "siparis";
        overlayToggle = new OverlayToggle(this, (byte) 3);
    }

    /**
     * Appends a bordered white card to listLayout. Bit 2 of i bolds the first line, and bit 4
     * drops the click task. For example, i = 6 gives a bold title and a card that does nothing on
     * tap, and i = 2 keeps the task.
     */
    public static void addCardView(PaketIlanlariActivity activity, String str, Task task, int i) {
        boolean zBold = (i & 2) != 0;
        if ((i & 4) != 0) {
            task = null;
        }
        TextView view = new TextView(activity);
        view.setText(str);
        view.setTextSize(14.0f);
        view.setPadding(activity.dp(14), activity.dp(12), activity.dp(14), activity.dp(12));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(-1);
        drawable.setCornerRadius(activity.dp(10));
        drawable.setStroke(activity.dp(1), Color.parseColor("#E4E4E7"));
        view.setBackground(drawable);
        if (zBold) {
            // first line of the card is shown bold
            SpannableString spannableString = new SpannableString(str);
            // Finds the end of the first line; a negative result means the text has no line break,
            // so the whole text becomes bold. For "Title\nBody" the index is 5, so only "Title" is
            // bold.
            int index = StringUtils.indexOf(str, '\n', 0, 6);
            if (index < 0) {
                index = str.length();
            }
            // StyleSpan style 1 is Typeface.BOLD; the span covers characters 0 up to but not
            // including the first newline.
            spannableString.setSpan(new StyleSpan(1), 0, index, 0);
            view.setText(spannableString);
        }
        if (task != null) {
            view.setOnClickListener(new ClickDispatcher(task, (byte) 11));
        }
        LinearLayout list = activity.listLayout;
        if (list != null) {
            // Full width and wrap-content height (-1 and -2), with 8dp below each card so cards do
            // not touch.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = activity.dp(8);
            list.addView(view, params);
        } else {
            // listLayout is only assigned in onCreate; reaching here means the card was added
            // before the list existed, and Checks.fail gets the view name "liste".
            unnamed.Checks.fail("liste");
            throw null;
        }
    }

    /**
     * Adds a text line to a dialog layout, using a density passed in rather than dp(), and gives
     * it 4dp of space above and below. At density 2.75 the padding is (int) 11.0 = 11 px.
     */
    public static final TextView addTextView(PaketIlanlariActivity activity, float density, LinearLayout layout,
            String text, boolean bold, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        if (bold) {
            // Style 1 is bold and keeps the current typeface family.
            view.setTypeface(view.getTypeface(), 1);
        }
        int padding = (int) (4.0F * density);
        view.setPadding(0, padding, 0, padding);
        layout.addView(view);
        return view;
    }

    // flags: 0x10 = regular weight, 0x20 = 14sp instead of 13sp
    public static TextView addLine(PaketIlanlariActivity activity, float density, LinearLayout layout, String text,
            int flags) {
        // Worked through the callers: 32 (0x20) gives bold 14sp, 48 (0x30) gives regular 14sp, 16
        // (0x10) gives regular 13sp, and 0 would give bold 13sp.
        return addTextView(activity, density, layout, text, (flags & 0x10) == 0, (flags & 0x20) != 0 ? 14.0F : 13.0F);
    }

    /**
     * Formats a price in lira. Whole values drop the decimals, so 150.0 becomes "150 TL", while
     * 12.5 becomes "12.50 TL" with the default locale's decimal separator. Anything that is not a
     * Number, including null, becomes a dash.
     */
    public static String formatPrice(Object obj) {
        Number number;
        if (obj instanceof Number) {
            number = (Number) obj;
        } else {
            number = null;
        }
        if (number != null) {
            double a = number.doubleValue();
            // A zero remainder after dividing by 1.0 means the value has no fractional part, so
            // the long cast loses nothing.
            if (a % 1.0 == 0.0d) {
                return ExceptionRegistry.appendLong(new StringBuilder(), (long) a, " TL");
            }
            return String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(a)}, 1)).concat(" TL");
        }
        return "—";
    }

    /**
     * Adds " + KDV" only to real numbers, so a missing price shows as a bare dash rather than "— +
     * KDV".
     */
    public static String formatPriceWithVat(Object obj) {
        return formatPrice(obj).concat(obj instanceof Number ? " + KDV" : "");
    }

    /**
     * Adds a bold 13sp heading straight into the scrolling list, between groups of cards.
     */
    public static final void addSectionHeader(PaketIlanlariActivity activity, String text) {
        LinearLayout list = activity.listLayout;
        if (list == null) {
            unnamed.Checks.fail("liste");
            throw null;
        }
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(13.0F);
        view.setTypeface(null, 1);
        view.setPadding(activity.dp(4), activity.dp(12), activity.dp(4), activity.dp(6));
        list.addView(view);
    }

    /**
     * Builds one line of the form "business · price · category". For a map with no firmaAdi, ucret
     * 100 and kategori "kargo", it gives "İşletme · 100 TL + KDV · 📦 kargo". Any other kategori,
     * including a missing one, gets the restaurant / market label.
     */
    public static final String listingSummary(Map listing) {
        StringBuilder builder = new StringBuilder();
        Object name = listing.get("firmaAdi");
        return builder.append(name == null ? "İşletme" : name).append(" · ").append(formatPriceWithVat(listing.get("ucret")))
                .append(" · ")
                .append(unnamed.Checks.equal(listing.get("kategori"), "kargo") ? "📦 kargo" : "🍔 restoran / market")
                .toString();
    }

    /**
     * Adds a bold 15sp heading to the filter drawer, with more space above it than below.
     */
    public static final void addTitle(LinearLayout layout, PaketIlanlariActivity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(15.0F);
        view.setTypeface(null, 1);
        view.setPadding(0, activity.dp(12), 0, activity.dp(4));
        layout.addView(view);
    }

    /**
     * Turns a date string into a Turkish "dd.MM haftası" week label. The value is cut with
     * StringUtils.take(10, s) and must parse as yyyy-MM-dd. A non-string value or a parse failure
     * falls back to "bu hafta".
     */
    public static String weekLabel(Object value) {
        String s;
        if (value instanceof String) {
            s = (String) value;
        } else {
            s = null;
        }
        if (s != null) {
            Object result;
            // Parse errors are caught and wrapped in a FailureResult instead of being thrown, so a
            // malformed value from the server cannot end the screen.
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(StringUtils.take(10, s));
                result = new SimpleDateFormat("dd.MM", new Locale("tr")).format(date) + " haftası";
            } catch (Throwable e) {
                result = new FailureResult(e);
            }
            // result holds either the label or a FailureResult; the failure case turns into null
            // here and drops to the fallback below.
            String label = (String) (!(result instanceof FailureResult) ? result : null);
            if (label != null) {
                return label;
            }
        }
        return "bu hafta";
    }

    /**
     * Sends a named server action with a JSON body. Success is delivered on the main executor to
     * an ActionCallback3 that carries the message, and failure goes to callback code 8. Callers
     * receive nothing back, so any follow-up happens in those callbacks.
     */
    public final void runAction(String name, JSONObject body, String message) {
        Task2 task = ApiClient2.request(name, body);
        ActionCallback3 callback = new ActionCallback3((byte) 6, this, message);
        task.addSuccessListener(MainExecutor.MAIN, callback);
        task.addFailureListener(new PaketIlanlariCallback(this, (byte) 8));
    }

    /**
     * Filters a raw server list and rebuilds the list view from scratch: a header line, then
     * either an empty-state text or one card per listing. It also stores the result in listings
     * and redraws the map when mapMode is on.
     */
    public final void showListings(List list) {
        Object typesValue = filterData.get("turler");
        List typesList;
        if (typesValue instanceof List) {
            typesList = (List) typesValue;
        } else {
            typesList = null;
        }
        List types;
        if (typesList != null) {
            // Copies the saved types through FormHelpers.addNextString, one call per remaining
            // element, into a list sized from the source.
            ArrayList typesCopy = new ArrayList(CollectionUtils.sizeOrDefault(typesList));
            types = typesCopy;
            Iterator iterator = typesList.iterator();
            while (iterator.hasNext()) {
                FormHelpers.addNextString(iterator, typesCopy);
            }
        } else {
            // With no saved types, both "yakin" and "sehir" pass.
            types = ListFactory.listOf(new String[]{"yakin", "sehir"});
        }
        Object paymentsValue = filterData.get("odemeler");
        List paymentsList;
        if (paymentsValue instanceof List) {
            paymentsList = (List) paymentsValue;
        } else {
            paymentsList = null;
        }
        List payments;
        if (paymentsList != null) {
            ArrayList paymentsCopy = new ArrayList(CollectionUtils.sizeOrDefault(paymentsList));
            payments = paymentsCopy;
            Iterator iterator = paymentsList.iterator();
            while (iterator.hasNext()) {
                FormHelpers.addNextString(iterator, paymentsCopy);
            }
        } else {
            // With no saved payment list, both door payment and weekly account pass. A saved but
            // empty list lets nothing through.
            payments = ListFactory.listOf(new String[]{"kapida", "haftalik"});
        }
        // the city filter only applies when no current location is known
        String cityFilter;
        if (location != null) {
            cityFilter = null;
        } else {
            cityFilter = city;
        }
        ArrayList visible = new ArrayList();
        for (Object item : list) {
            Map listing = (Map) item;
            // A listing with no "il" always passes the city check; only a different, non-null
            // province hides it.
            if (cityFilter != null && listing.get("il") != null && !unnamed.Checks.equal(listing.get("il"), cityFilter)) {
                continue;
            }
            Object kindValue = listing.get("kategori");
            String kind = kindValue instanceof String ? (String) kindValue : null;
            // A missing or non-string kategori counts as "kargo"; below, a missing tur counts as
            // "yakin" and a missing odeme counts as "kapida". So a listing with none of these
            // fields shows only in the cargo category under the default filters.
            if (kind == null) {
                kind = "kargo";
            }
            if (kind.equals(category)) {
                Object typeValue = listing.get("tur");
                String type = typeValue instanceof String ? (String) typeValue : null;
                if (type == null) {
                    type = "yakin";
                }
                if (types.contains(type)) {
                    Object paymentValue = listing.get("odeme");
                    String payment = paymentValue instanceof String ? (String) paymentValue : null;
                    if (payment == null) {
                        payment = "kapida";
                    }
                    if (payments.contains(payment)) {
                        visible.add(item);
                    }
                }
            }
        }
        LinearLayout list1 = listLayout;
        if (list1 == null) {
            unnamed.Checks.fail("liste");
            throw null;
        }
        // Removing all views first means every call fully replaces the list, with no cards left
        // over from an earlier load or from showMessage.
        list1.removeAllViews();
        LinearLayout list2 = listLayout;
        if (list2 == null) {
            unnamed.Checks.fail("liste");
            throw null;
        }
        TextView header = new TextView(this);
        // Header example: 3 of 5 listings visible with a 7 km radius and a known location gives "3
        // ilan · konumunuza 7 km · 2 ilan şehir / filtre dışında". With no location and no city,
        // the scope reads "tüm şehirler".
        StringBuilder builder = new StringBuilder().append(visible.size()).append(" ilan · ");
        String scope = cityFilter;
        if (location != null) {
            scope = FormHelpers.appendIntSuffix(new StringBuilder("konumunuza "), radiusKm, " km");
        } else if (scope == null) {
            scope = "tüm şehirler";
        }
        header.setText(builder.append(scope)
                .append(visible.size() < list.size()
                ? " · " + (list.size() - visible.size()) + " ilan şehir / filtre dışında" : "")
                .toString());
        header.setTextSize(12.0F);
        header.setPadding(dp(4), dp(4), dp(4), dp(8));
        list2.addView(header);
        // Stored before the map refresh, so refreshMapOverlays draws the freshly filtered set.
        listings = visible;
        if (mapMode) {
            refreshMapOverlays();
        }
        // The header stays above the empty-state message; that message is shown centered (gravity
        // 17) with extra space on top.
        if (visible.isEmpty()) {
            LinearLayout list3 = listLayout;
            if (list3 == null) {
                unnamed.Checks.fail("liste");
                throw null;
            }
            TextView empty = new TextView(this);
            empty.setText("Bu çevrede şu an açık paket ilanı yok.");
            empty.setPadding(dp(8), dp(24), dp(8), dp(8));
            empty.setGravity(17);
            list3.addView(empty);
            return;
        }
        int size = visible.size();
        for (int i = 0; i < size; i++) {
            Map listing = (Map) visible.get(i);
            TextView card = new TextView(this);
            // The card lists, in order: an optional special-package banner, then pickup, drop-off
            // and fee.
            StringBuilder cardText = new StringBuilder(unnamed.Checks.equal(listing.get("ozel"), Boolean.TRUE)
                    ? "⭐ ÖZEL PAKET\n" : "").append("Alış: ");
            Object pickup = listing.get("alisAdres");
            // Pickup falls back from alisAdres to the business name, then to a dash.
            if (pickup == null) {
                pickup = listing.get("firmaAdi");
                if (pickup == null) {
                    pickup = "—";
                }
            }
            cardText.append(pickup).append("\nVarış: ");
            Object drop = "—";
            Object dropValue = listing.get("teslimAdres");
            // Drop-off falls back from teslimAdres to teslimBolge, then to a dash; the assignment
            // inside the condition reads the area only when the full address is null.
            if (dropValue != null || (dropValue = listing.get("teslimBolge")) != null) {
                drop = dropValue;
            }
            card.setText(cardText.append(drop).append("\nÜcret: ").append(formatPriceWithVat(listing.get("ucret")))
                    .append(unnamed.Checks.equal(listing.get("basvurum"), "bekliyor") ? " · başvurdunuz" : "").toString());
            card.setTextSize(12.0F);
            card.setTextColor(Color.parseColor("#27272A"));
            card.setPadding(dp(12), dp(8), dp(12), dp(8));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(-1);
            drawable.setCornerRadius(dp(8));
            drawable.setStroke(dp(1), Color.parseColor("#E4E4E7"));
            card.setBackground(drawable);
            // Tapping a card passes the listing to ActionListener code 2.
            card.setOnClickListener(new ActionListener(this, listing, (byte) 2));
            LinearLayout list3 = listLayout;
            if (list3 == null) {
                unnamed.Checks.fail("liste");
                throw null;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = dp(6);
            list3.addView(card, params);
        }
    }

    /**
     * Draws a pin bitmap: a filled circle 14dp across on a white ring 2dp wider, plus an optional
     * label in a white rounded box under it. An empty label gives a bitmap 18dp square; at density
     * 2 that is 28 + 8 = 36 px each way.
     */
    public final BitmapDrawable createMarkerIcon(int i, String str) {
        Paint pinPaint;
        Canvas canvas;
        int textWidth;
        float cx;
        float cy;
        int i2 = dp(14);
        // Paint flag 1 is ANTI_ALIAS_FLAG, so the circles and text are drawn with smooth edges.
        pinPaint = new Paint(1);
        pinPaint.setTextSize(dp(12));
        pinPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // A label adds 20dp of height for its box. Example at density 2: 28 + 8 + 40 = 76 px tall.
        int h = i2 + dp(4) + (str.length() == 0 ? 0 : dp(20));
        textWidth = 0;
        if (str.length() != 0) {
            textWidth = (int) pinPaint.measureText(str);
            textWidth += dp(10);
        }
        // The width must fit both the ringed circle (circle plus 4dp) and the measured label plus
        // 10dp of side padding, whichever is larger.
        Bitmap destBitmap = Bitmap.createBitmap(Math.max(dp(4) + i2, textWidth), h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(destBitmap);
        pinPaint.setColor(-1);
        cy = dp(2);
        // The white circle is drawn first and 2dp larger in radius, so the coloured circle drawn
        // next leaves a white ring around it.
        canvas.drawCircle(destBitmap.getWidth() / 2.0f, (i2 / 2.0f) + cy, i2 / 2.0f + dp(2), pinPaint);
        pinPaint.setColor(i);
        canvas.drawCircle(destBitmap.getWidth() / 2.0f, (i2 / 2.0f) + dp(2), i2 / 2.0f, pinPaint);
        if (str.length() > 0) {
            // The label box starts 5dp below the circle, and the text baseline sits 5dp above the
            // bitmap's bottom edge, centred across the width.
            float ty = i2 + dp(5);
            pinPaint.setColor(-1);
            RectF box = new RectF(0.0f, ty, destBitmap.getWidth(), destBitmap.getHeight());
            cx = dp(4);
            canvas.drawRoundRect(box, cx, cx, pinPaint);
            pinPaint.setColor(Color.parseColor("#18181B"));
            float tw = pinPaint.measureText(str);
            canvas.drawText(str, (destBitmap.getWidth() - tw) / 2.0f, destBitmap.getHeight() - dp(5), pinPaint);
        }
        Resources resources = getResources();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, destBitmap);
        return bitmapDrawable;
    }

    /**
     * Syncs the category radios and the hint text with category. It returns quietly until onCreate
     * has created the note and the radio buttons, because reloadData can run before those exist.
     */
    public final void updateFilterUi() {
        if (categoryNote == null) {
            return;
        }
        RadioButton radioButton = orderRadio;
        if (radioButton == null) {
            return;
        }
        String cat = pendingCategory;
        // A pending category, set while a package is being carried, wins over the user's choice.
        if (cat != null) {
            category = cat;
        }
        radioButton.setChecked(unnamed.Checks.equal(category, "siparis"));
        RadioButton radioButton2 = cargoRadio;
        if (radioButton2 == null) {
            unnamed.Checks.fail("rbKargo");
            throw null;
        }
        radioButton2.setChecked(unnamed.Checks.equal(category, "kargo"));
        RadioButton radioButton3 = orderRadio;
        if (radioButton3 == null) {
            unnamed.Checks.fail("rbSiparis");
            throw null;
        }
        // The radios can be changed only when no category is forced, and the hint text explains
        // which of the two cases applies.
        radioButton3.setEnabled(cat == null);
        RadioButton radioButton4 = cargoRadio;
        if (radioButton4 == null) {
            unnamed.Checks.fail("rbKargo");
            throw null;
        }
        radioButton4.setEnabled(cat == null);
        TextView textView2 = categoryNote;
        if (textView2 != null) {
            textView2.setText((unnamed.Checks.equal(category, "kargo") ? "📦 Kargo paketleri" : "🍔 Restoran / market") + (cat != null ? " · paket teslim edilene kadar" : " · Filtreler'den değiştirin"));
            TextView textView3 = categoryNote;
            if (textView3 != null) {
                // The hint is shown (0) only on the listings tab and hidden (8, GONE) on the other
                // two tabs.
                textView3.setVisibility(!unnamed.Checks.equal(currentTab, "ilanlar") ? 8 : 0);
            } else {
                unnamed.Checks.fail("txtKategoriNotu");
                throw null;
            }
        } else {
            unnamed.Checks.fail("txtKategoriNotu");
            throw null;
        }
    }

    /**
     * Moves the radius by i km within 1..10, then updates the label and saves the filter with flag
     * true. Example: from 3 with i = -1, the radius becomes 2 and is saved; from 10 with i = +1,
     * the result stays 10 and nothing happens.
     */
    public final void changeRadius(int i) {
        int clamped = IntRanges.clamp(radiusKm + i, 1, 10);
        // An unchanged value returns early, so pressing past either end sends no request to the
        // server.
        if (clamped == radiusKm) {
            return;
        }
        radiusKm = clamped;
        TextView textView = kmText;
        if (textView == null) {
            unnamed.Checks.fail("txtKm");
            throw null;
        }
        textView.setText(radiusKm + " km");
        saveFilters(true);
    }

    /**
     * Shows a scrolling dialog about one listing: title, fee, customer collection, warnings, type
     * and addresses, deadline, ratings, reviews and complaints. Then, depending on whether the
     * courier has already applied, it shows a withdraw button or the terms with an accept button.
     * ratings and terms may be null, and each field they would fill is then skipped or defaulted.
     */
    public final void showListingDialog(long id, Map listing, Map ratings, Map terms) {
        // Returns without building anything once the activity is finishing or destroyed, so a late
        // server answer does not try to show a dialog on a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            float density = getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(1);
            // Side padding is 20dp and top padding is 12dp; top is used again below as the gap
            // above the later sections.
            int side = (int) (20.0F * density);
            int top = (int) (12.0F * density);
            layout.setPadding(side, top, side, 0);
            StringBuilder titleText = new StringBuilder();
            Object name = listing.get("firmaAdi");
            addTextView(this, density, layout,
                    titleText.append(name == null ? "İşletme" : name)
                    .append(unnamed.Checks.equal(listing.get("ozel"), Boolean.TRUE) ? " · ⭐ Özel paket" : "").toString(),
                    true, 17.0F);
            StringBuilder feeText = new StringBuilder("Ücret: ").append(formatPriceWithVat(listing.get("ucret"))).append(" — ");
            String feeNote;
            // Weekly account (haftalik) listings say the business pays on payment day, using
            // cariYazi or a default period. Every other payment type is paid by the business when
            // the package is handed over.
            if (unnamed.Checks.equal(listing.get("odeme"), "haftalik")) {
                StringBuilder accountText = new StringBuilder("cari: ödeme gününde işletme öder (");
                Object accountLabel = listing.get("cariYazi");
                feeNote = accountText.append(accountLabel == null ? "haftalık / aylık" : accountLabel).append(')').toString();
            } else {
                feeNote = "paket tesliminde işletmeden alınır";
            }
            addLine(this, density, layout, feeText.append(feeNote).toString(), 32);
            StringBuilder collectionText = new StringBuilder("Müşteri ödemesi: ");
            Object cashValue = listing.get("tahsilatNakit");
            double cash = cashValue instanceof Number ? ((Number) cashValue).doubleValue() : 0.0;
            Object cardValue = listing.get("tahsilatKart");
            double card = cardValue instanceof Number ? ((Number) cardValue).doubleValue() : 0.0;
            // Picks one of four texts from the cash and card amounts. Example: cash 50 and card 0
            // gives "müşteriden nakit 50 TL tahsil". Both at 0 means the order was paid online.
            collectionText.append(cash > 0.0 && card > 0.0
                    ? "müşteriden nakit " + formatPrice(Double.valueOf(cash)) + " + kart "
                    + formatPrice(Double.valueOf(card)) + " tahsil"
                    : cash > 0.0 ? "müşteriden nakit " + formatPrice(Double.valueOf(cash)) + " tahsil"
                    : card > 0.0
                    ? "müşteriden kart " + formatPrice(Double.valueOf(card)) + " tahsil (POS)"
                    : "online ödenmiş");
            Object cashValue2 = listing.get("tahsilatNakit");
            double cash2 = cashValue2 instanceof Number ? ((Number) cashValue2).doubleValue() : 0.0;
            Object cardValue2 = listing.get("tahsilatKart");
            double card2 = cardValue2 instanceof Number ? ((Number) cardValue2).doubleValue() : 0.0;
            addLine(this, density, layout,
                    collectionText.append(cash2 + card2 > 0.0 ? " — işletmeye ödersiniz" : "").toString(), 32);
            Object cashValue3 = listing.get("tahsilatNakit");
            double cash3 = cashValue3 instanceof Number ? ((Number) cashValue3).doubleValue() : 0.0;
            Object cardValue3 = listing.get("tahsilatKart");
            double card3 = cardValue3 instanceof Number ? ((Number) cardValue3).doubleValue() : 0.0;
            Object feeValue = listing.get("ucret");
            // PaymentFormatter decides whether the collection amounts call for a warning, given
            // the fee and weekly flag; a null result adds no line, and a warning is drawn in its
            // own text colour.
            String warning = PaymentFormatter.collectionWarning(cash3, card3,
                    feeValue instanceof Number ? Double.valueOf(((Number) feeValue).doubleValue()) : null,
                    unnamed.Checks.equal(listing.get("odeme"), "haftalik"));
            if (warning != null) {
                addLine(this, density, layout, warning, 32).setTextColor(-4959479);
            }
            Object lateValue = listing.get("gecikenOdeme");
            if (lateValue instanceof Number) {
                int lateCount = ((Number) lateValue).intValue();
                // Only a positive count of late weekly payments adds the warning line; zero,
                // negative or missing values show nothing.
                if (lateCount > 0) {
                    addLine(this, density, layout,
                            FormHelpers.wrapInt(lateCount, "Bu işletmenin ", " geciken haftalık ödemesi var."),
                            32).setTextColor(-4645860);
                }
            }
            // Any tur other than "sehir", including a missing one, is shown as the near (≤ 5 km)
            // type.
            StringBuilder typeText = new StringBuilder(unnamed.Checks.equal(listing.get("tur"), "sehir")
                    ? "Şehir içi (eşya)" : "Yakın (≤ 5 km)");
            Object kmValue = listing.get("km");
            Number km = kmValue instanceof Number ? (Number) kmValue : null;
            String distance;
            if (km != null) {
                // km is printed with Number.toString, so 3.2 shows as "3.2" and an Integer 3 shows
                // as "3".
                distance = " · işletmeden " + km + " km";
            } else {
                distance = null;
            }
            addLine(this, density, layout, typeText.append(distance == null ? "" : distance).toString(), 48);
            Object pickupValue = listing.get("alisAdres");
            String pickup = pickupValue instanceof String ? (String) pickupValue : null;
            if (pickup != null) {
                addLine(this, density, layout, "Alış: ".concat(pickup), 48);
            }
            Object areaValue = listing.get("teslimBolge");
            String area = areaValue instanceof String ? (String) areaValue : null;
            if (area != null) {
                // A delivery area that is only whitespace adds no line.
                String trimmed = StringUtils.trim(area).toString();
                if (trimmed.length() > 0) {
                    addLine(this, density, layout,
                            FormHelpers.join3("Teslim bölgesi: ", trimmed,
                            " (tam adres seçilirseniz görünür)"), 48);
                }
            }
            Object noteValue = listing.get("aciklama");
            String note = noteValue instanceof String ? (String) noteValue : null;
            if (note != null) {
                addLine(this, density, layout, "Not: ".concat(note), 48);
            }
            Object deadlineValue = listing.get("sonZaman");
            Number deadline = deadlineValue instanceof Number ? (Number) deadlineValue : null;
            // sonZaman is read as epoch milliseconds and shown as HH:mm in the device's time zone;
            // a missing application count shows as 0.
            if (deadline != null) {
                StringBuilder deadlineText = new StringBuilder("İlan ")
                        .append(new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date(deadline.longValue())))
                        .append("'e kadar açık · ");
                Object applicationCount = listing.get("basvuruSayisi");
                addLine(this, density, layout,
                        deadlineText.append(applicationCount == null ? Integer.valueOf(0) : applicationCount).append(" başvuru").toString(), 16);
            }
            // A score is shown to one decimal together with the review count, which defaults to 0;
            // without a numeric score a placeholder line is shown instead.
            Object scoreValue = ratings != null ? ratings.get("puan") : null;
            Double score = scoreValue instanceof Number ? Double.valueOf(((Number) scoreValue).doubleValue()) : null;
            String ratingText;
            if (score != null) {
                StringBuilder ratingBuilder = new StringBuilder("★ ")
                        .append(String.format("%.1f", Arrays.copyOf(new Object[]{score}, 1))).append(" · ");
                Object reviewCountValue = ratings != null ? ratings.get("yorumSayisi") : null;
                ratingText = FormHelpers.appendIntSuffix(ratingBuilder,
                        reviewCountValue instanceof Number ? ((Number) reviewCountValue).intValue() : 0,
                        " kurye değerlendirmesi");
            } else {
                ratingText = "Henüz kurye puanı ya da yorumu yok";
            }
            addLine(this, density, layout, ratingText, 32);
            Object reviewsValue = ratings != null ? ratings.get("yorumlar") : null;
            List reviews = reviewsValue instanceof List ? (List) reviewsValue : null;
            if (reviews != null) {
                for (Object reviewItem : reviews) {
                    Map review = reviewItem instanceof Map ? (Map) reviewItem : null;
                    if (review == null) {
                        continue;
                    }
                    Object starsValue = review.get("yildiz");
                    int stars = starsValue instanceof Number ? ((Number) starsValue).intValue() : 0;
                    // Each review shows stars filled and the rest of five empty. For example, 4
                    // gives "★★★★☆"; a value over 5 gets no empty stars, because the empty count
                    // is floored at 0.
                    int emptyStars = 5 - stars;
                    if (emptyStars < 0) {
                        emptyStars = 0;
                    }
                    StringBuilder reviewText = new StringBuilder().append(StringReplacer.repeat(stars, "★"))
                            .append(StringReplacer.repeat(emptyStars, "☆")).append("  ");
                    Object comment = review.get("yorum");
                    if (comment == null) {
                        comment = "";
                    }
                    addLine(this, density, layout, reviewText.append(comment).toString(), 16);
                }
            }
            Object complaintCountValue = listing.get("sikayetSayisi");
            if (complaintCountValue instanceof Number) {
                int complaintCount = ((Number) complaintCountValue).intValue();
                // Complaints are listed only when sikayetSayisi is positive; the entries come from
                // sikayetler, and entries without metin are skipped.
                if (complaintCount > 0) {
                    addLine(this, density, layout, complaintCount + " şikâyet (diğer kuryelerden):", 32)
                            .setTextColor(-4645860);
                    Object complaintsValue = listing.get("sikayetler");
                    List complaints = complaintsValue instanceof List ? (List) complaintsValue : null;
                    if (complaints != null) {
                        for (Object complaintItem : complaints) {
                            Map complaint = complaintItem instanceof Map ? (Map) complaintItem : null;
                            if (complaint != null) {
                                Object text = complaint.get("metin");
                                if (text != null) {
                                    addLine(this, density, layout, "• " + text, 16);
                                }
                            }
                        }
                    }
                }
            }
            boolean applied = unnamed.Checks.equal(listing.get("basvurum"), "bekliyor");
            DialogBuilder builder = new DialogBuilder(this);
            ScrollView scroll = new ScrollView(this);
            scroll.addView(layout);
            ((DialogParams) builder.params).view = scroll;
            builder.setNegativeButton("Geri", new PaketIlanlariClickListener(this, (byte) 0));
            // If the courier has already applied, the dialog offers only "withdraw"
            // (ListingActionListener code 0) and returns before the terms and the accept button
            // are added.
            if (applied) {
                addLine(this, density, layout,
                        "Başvurdunuz; işletme seçerse paket Atanan paketler'e düşer.", 32)
                        .setPadding(0, top, 0, 0);
                builder.setPositiveButton("Başvuruyu geri al", new ListingActionListener(this, id, (byte) 0));
                builder.show();
                return;
            }
            Object headingValue = terms != null ? terms.get("baslik") : null;
            String heading = headingValue instanceof String ? (String) headingValue : null;
            TextView headingView = addTextView(this, density, layout, heading == null ? "Paketi kabul etmeden önce okuyun" : heading, true,
                    15.0F);
            headingView.setPadding(0, top, 0, 0);
            headingView.setTextColor(-4959479);
            Object itemsValue = terms != null ? terms.get("maddeler") : null;
            // Only string entries of maddeler become bullet lines; when none remain, a fixed
            // default warning text is shown.
            List itemsList = itemsValue instanceof List ? (List) itemsValue : null;
            ArrayList items;
            if (itemsList != null) {
                items = new ArrayList();
                for (Object itemValue : itemsList) {
                    if (itemValue instanceof String) {
                        items.add((String) itemValue);
                    }
                }
            } else {
                items = null;
            }
            if (items != null && !items.isEmpty()) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    addLine(this, density, layout, FormHelpers.join2("• ", (String) items.get(i)), 16);
                }
            } else {
                addLine(this, density, layout,
                        "Artık ayrı bir firmasınız; paket kabulü süreli iş anlaşması yerine geçer. Paketin kaybolması, teslim edilmemesi ya da telefonun açılmaması savcılık ihbarı sebebi olabilir. Örnek Platform, yetkili mercilerin talebi üzerine gerekli bilgileri ilgili kurumlara bildirir.",
                        16);
            }
            Object accountTermsValue = listing.get("cariKosul");
            String accountTerms = accountTermsValue instanceof String ? (String) accountTermsValue : null;
            // Account-payment terms get their own heading, with the cariYazi label, only when
            // cariKosul is a string.
            if (accountTerms != null) {
                StringBuilder accountHeading = new StringBuilder("Cari ödeme: ");
                Object accountLabelValue = listing.get("cariYazi");
                String accountLabel = accountLabelValue instanceof String ? (String) accountLabelValue : null;
                TextView accountView = addTextView(this, density, layout, accountHeading.append(accountLabel == null ? "" : accountLabel).toString(), true, 14.0F);
                accountView.setPadding(0, (int) (10.0F * density), 0, 0);
                accountView.setTextColor(-4959479);
                addLine(this, density, layout, accountTerms, 16);
            }
            // Accept-and-apply uses ListingActionListener code 1 with the same listing id.
            builder.setPositiveButton("Kabul et ve başvur", new ListingActionListener(this, id, (byte) 1));
            builder.show();
        }
    }

    /**
     * Switching away from the listings tab while the map is open first returns to the list.
     * Toggling then sets mapMode to false, so toggleMapList does not call back into selectTab.
     */
    public final void selectTab(String str) {
        currentTab = str;
        if (!unnamed.Checks.equal(currentTab, "ilanlar") && mapMode) {
            toggleMapList();
        }
        reloadData();
    }

    /**
     * Refreshes everything for the current tab. It syncs the filter UI and tab styles, re-reads
     * the location, sends three status requests, then sends the tab's own list request. Called
     * from onResume and selectTab, so it runs again each time the screen comes back into view.
     */
    public final void reloadData() {
        updateFilterUi();
        Iterator tabIterator = tabButtons.entrySet().iterator();
        while (tabIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) tabIterator.next();
            String key = (String) entry.getKey();
            Button button = (Button) entry.getValue();
            // selected doubles as the typeface style, where 1 is bold and 0 is normal, and picks
            // between the filled accent look and the outlined look.
            int selected = unnamed.Checks.equal(key, currentTab) ? 1 : 0;
            button.setTextColor(selected != 0 ? -1 : Color.parseColor("#3F3F46"));
            button.setTypeface(null, selected);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(selected != 0 ? accentColor : -1);
            drawable.setCornerRadius(dp(18));
            drawable.setStroke(dp(1), selected != 0 ? accentColor : Color.parseColor("#E4E4E7"));
            button.setBackground(drawable);
        }
        Location best = null;
        // Either fine or coarse permission is enough (0 is PERMISSION_GRANTED). Without either,
        // best stays null, so location is cleared and the city filter applies.
        if (PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                || PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager lm = (LocationManager) getSystemService("location");
            ArrayList found = new ArrayList();
            for (String provider : (List<String>) ListFactory.listOf(new String[]{"gps", "network"})) {
                Object lastKnown;
                try {
                    // A provider that throws, for example because it is not present, is turned
                    // into a FailureResult and then treated as having no fix, so the other
                    // provider still counts.
                    lastKnown = lm.getLastKnownLocation(provider);
                } catch (Throwable e) {
                    lastKnown = new FailureResult(e);
                }
                if (lastKnown instanceof FailureResult) {
                    lastKnown = null;
                }
                Location candidate = (Location) lastKnown;
                if (candidate != null) {
                    found.add(candidate);
                }
            }
            // only fixes from the last 30 minutes count
            ArrayList recent = new ArrayList();
            int size = found.size();
            for (int i = 0; i < size; i++) {
                Location candidate = (Location) found.get(i);
                // 1,800,000 ms is 30 minutes. Example: a gps fix 40 minutes old is dropped, while
                // a network fix 5 minutes old is kept.
                if (System.currentTimeMillis() - candidate.getTime() < 1800000L) {
                    recent.add(candidate);
                }
            }
            // Among the recent fixes the newest by getTime wins; on equal times the first one
            // found, gps, is kept.
            Iterator it = recent.iterator();
            if (it.hasNext()) {
                Location newest = (Location) it.next();
                long time = newest.getTime();
                while (it.hasNext()) {
                    Location next = (Location) it.next();
                    long nextTime = next.getTime();
                    if (time < nextTime) {
                        newest = next;
                        time = nextTime;
                    }
                }
                best = newest;
            }
        }
        this.location = best;
        // These three status requests run on every reload no matter which tab is shown, and each
        // result goes to its own callback code (9, 10 and 11).
        FormHelpers.callFunction("kurye_bolge_ili").addOnSuccessListener(new PaketIlanlariCallback(this, (byte) 9));
        ApiClient2.request("kurye_ilan_modum", new JSONObject()).addOnSuccessListener(new PaketIlanlariCallback(this, (byte) 10));
        ApiClient2.request("kurye_nakit_durumum", new JSONObject()).addOnSuccessListener(new PaketIlanlariCallback(this, (byte) 11));
        String str = currentTab;
        if (unnamed.Checks.equal(str, "basvurular")) {
            Task2 task = FormHelpers.callFunction("paket_ilani_basvurularim");
            PaketIlanlariCallback result = new PaketIlanlariCallback(this, (byte) 3);
            task.addSuccessListener(MainExecutor.MAIN, result);
            task.addFailureListener(new PaketIlanlariCallback(this, (byte) 4));
        } else if (unnamed.Checks.equal(str, "odemeler")) {
            Task2 task = FormHelpers.callFunction("kurye_haftalik_faturalarim");
            PaketIlanlariCallback result = new PaketIlanlariCallback(this, (byte) 5);
            task.addSuccessListener(MainExecutor.MAIN, result);
            task.addFailureListener(new PaketIlanlariCallback(this, (byte) 6));
        } else {
            // On the listings tab, the saved filter is fetched first; callback 12 continues with
            // the next task, and the chained result goes to callback 0 on success or callback 1 on
            // error, all on the main executor.
            Task2 task = FormHelpers.callFunction("paket_ilani_filtrem");
            PaketIlanlariCallback then = new PaketIlanlariCallback(this, (byte) 12);
            Executor2 executor = MainExecutor.MAIN;
            Task2 chain = task.continueWithTask(executor, then);
            chain.addSuccessListener(executor, new PaketIlanlariCallback(this, (byte) 0));
            chain.addErrorListener(executor, new PaketIlanlariCallback(this, (byte) 1));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        drawer = new DrawerLayout(this, null);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(Color.parseColor("#F4F4F5"));
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        linearLayout2.setPadding(dp(8), dp(8), dp(8), dp(4));
        linearLayout2.setBackgroundColor(-1);
        linearLayout2.addView(createButton("☰  Filtreler", false, new ActivityTask(this, (byte) 2)));
        TextView subtitle = new TextView(this);
        subtitle.setText("Paket ilanları");
        subtitle.setTextSize(18.0f);
        subtitle.setTypeface(null, 1);
        subtitle.setPadding(dp(10), 0, dp(8), 0);
        linearLayout2.addView(subtitle, new LinearLayout.LayoutParams(0, -2, 1.0f));
        Button createButton = createButton("🗺 Harita", false, new ActivityTask(this, (byte) 3));
        mapButton = createButton;
        linearLayout2.addView(createButton);
        linearLayout.addView(linearLayout2);
        TextView statusView = new TextView(this);
        statusView.setPadding(dp(12), dp(8), dp(12), dp(8));
        statusView.setTextSize(13.0f);
        // Status and subtitle lines start hidden (8, GONE) and take no space until something makes
        // them visible.
        statusView.setVisibility(8);
        statusText = statusView;
        linearLayout.addView(statusView);
        TextView subTitleView = new TextView(this);
        subTitleView.setPadding(dp(12), dp(6), dp(12), dp(6));
        subTitleView.setTextSize(12.0f);
        subTitleView.setVisibility(8);
        subtitleText = subTitleView;
        linearLayout.addView(subTitleView);
        LinearLayout tabBar = new LinearLayout(this);
        tabBar.setOrientation(0);
        tabBar.setPadding(dp(8), dp(4), dp(8), dp(4));
        // The three tabs are created in this order, and each button carries its key to
        // ActionRunnable code 15.
        Iterator it = ListFactory.listOf(new KeyValue[]{new KeyValue("ilanlar", "İlanlar"), new KeyValue("basvurular", "Başvurularım"), new KeyValue("odemeler", "Ödemelerim")}).iterator();
        while (it.hasNext()) {
            KeyValue tab = (KeyValue) it.next();
            String key = (String) tab.first;
            Button btn = createButton((String) tab.second, false, new ActionRunnable(this, key, (byte) 15));
            btn.setMaxLines(1);
            btn.setSingleLine(true);
            btn.setTextSize(13.0f);
            btn.setPadding(dp(2), 0, dp(2), 0);
            tabButtons.put(key, btn);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1.0f);
            lp.setMarginStart(dp(3));
            lp.setMarginEnd(dp(3));
            tabBar.addView(btn, lp);
        }
        linearLayout.addView(tabBar);
        // Category comes from the "kategori" preference. Failing that, it comes from the
        // "kategoriler" set, but only when the set holds exactly one entry; otherwise it is
        // "siparis". Example: {"kargo"} gives kargo, while {"kargo","siparis"} gives siparis.
        String legacyCategory = getSharedPreferences("paket_ilanlari", 0).getString("kategori", null);
        if (legacyCategory == null) {
            Set fallbackSet = getSharedPreferences("paket_ilanlari", 0).getStringSet("kategoriler", null);
            if (fallbackSet != null) {
                Object single = null;
                // The List branch applies only to a Set that also implements List; for other sets
                // the iterator check gives the same one-element rule.
                if (fallbackSet instanceof List) {
                    List list = (List) fallbackSet;
                    if (list.size() == 1) {
                        single = list.get(0);
                    }
                } else {
                    Iterator iterator = fallbackSet.iterator();
                    if (iterator.hasNext()) {
                        single = iterator.next();
                        if (iterator.hasNext()) {
                            single = null;
                        }
                    }
                }
                legacyCategory = (String) single;
            } else {
                legacyCategory = null;
            }
            if (legacyCategory == null) {
                legacyCategory = "siparis";
            }
        }
        category = legacyCategory;
        LinearLayout listPanel = new LinearLayout(this);
        listPanel.setOrientation(1);
        listPanel.setPadding(dp(10), dp(4), dp(10), dp(24));
        listLayout = listPanel;
        FrameLayout contentArea = new FrameLayout(this);
        ScrollView listScrollView = new ScrollView(this);
        LinearLayout list = listLayout;
        if (list != null) {
            listScrollView.addView(list);
            listScroll = listScrollView;
            contentArea.addView(listScrollView);
            // Restores or initialises osmdroid's global Configuration from the "osmdroid"
            // preferences before the MapView is created, so the tile paths and the download
            // settings are in place when the map starts.
            IConfigurationProvider config = Configuration.getInstance();
            SharedPreferences prefs = getSharedPreferences("osmdroid", 0);
            Map requestPropertyMap = config.getAdditionalHttpRequestProperties();
            String packageName = getPackageName();
            try {
                packageName = packageName + "/" + getPackageManager().getPackageInfo(packageName, 128).versionCode;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            // If there is no stored base path, or the stored folder is gone, folders are chosen
            // and every setting is written back. Otherwise the stored values are read into the
            // configuration.
            if (prefs.getString("osmdroid.basePath", null) == null || !new File(prefs.getString("osmdroid.basePath", null)).exists()) {
                File baseFolder = config.getOsmdroidBasePath(this);
                File cacheFile = config.getOsmdroidTileCache(this);
                // fall back to app-private storage when the default folder is unusable
                if (!baseFolder.exists() || !StorageUtils.isWritable(baseFolder)) {
                    baseFolder = new File(getFilesDir(), "osmdroid");
                    cacheFile = new File(baseFolder, "tiles");
                    cacheFile.mkdirs();
                }
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("osmdroid.basePath", baseFolder.getAbsolutePath());
                edit.putString("osmdroid.cachePath", cacheFile.getAbsolutePath());
                edit.apply();
                config.setOsmdroidBasePath(baseFolder);
                config.setOsmdroidTileCache(cacheFile);
                config.setUserAgentValue(getPackageName());
                SharedPreferences.Editor playEdit = prefs.edit();
                playEdit.putString("osmdroid.basePath", config.getOsmdroidBasePath().getAbsolutePath());
                playEdit.putString("osmdroid.cachePath", config.getOsmdroidTileCache().getAbsolutePath());
                playEdit.putBoolean("osmdroid.DebugMode", config.isDebugMode());
                playEdit.putBoolean("osmdroid.DebugDownloading", config.isDebugMapTileDownloader());
                playEdit.putBoolean("osmdroid.DebugMapView", config.isDebugMapView());
                playEdit.putBoolean("osmdroid.DebugTileProvider", config.isDebugTileProviders());
                playEdit.putBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated());
                playEdit.putBoolean("osmdroid.TileDownloaderFollowRedirects", config.isMapTileDownloaderFollowRedirects());
                playEdit.putString("osmdroid.userAgentValue", config.getUserAgentValue());
                // Old extra HTTP header entries are removed before the current ones are written,
                // so headers that are no longer set do not stay in preferences.
                Iterator iter = prefs.getAll().keySet().iterator();
                while (iter.hasNext()) {
                    String key2 = (String) iter.next();
                    if (key2.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        playEdit.remove(key2);
                    }
                }
                Iterator iter2 = requestPropertyMap.entrySet().iterator();
                while (iter2.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) iter2.next();
                    playEdit.putString("osmdroid.additionalHttpRequestProperty." + (String) entry2.getKey(), (String) entry2.getValue());
                }
                playEdit.putLong("osmdroid.gpsWaitTime", config.getGpsWaitTime());
                playEdit.putInt("osmdroid.cacheMapTileCount", 9);
                playEdit.putInt("osmdroid.tileDownloadThreads", config.getTileDownloadThreads());
                playEdit.putInt("osmdroid.tileFileSystemThreads", config.getTileFileSystemThreads());
                playEdit.putInt("osmdroid.tileDownloadMaxQueueSize", config.getTileDownloadMaxQueueSize());
                playEdit.putInt("osmdroid.tileFileSystemMaxQueueSize", config.getTileFileSystemMaxQueueSize());
                playEdit.putLong("osmdroid.ExpirationExtendedDuration", config.getExpirationExtendedDuration());
                Long override = config.getExpirationOverrideDuration();
                if (override != null) {
                    playEdit.putLong("osmdroid.ExpirationOverride", override);
                }
                playEdit.putInt("osmdroid.ZoomSpeedDefault", config.getAnimationSpeedDefault());
                playEdit.putInt("osmdroid.animationSpeedShort", config.getAnimationSpeedShort());
                playEdit.putBoolean("osmdroid.mapViewRecycler", config.isMapViewRecyclerFriendly());
                playEdit.putInt("osmdroid.cacheTileOvershoot", config.getCacheMapTileOvershoot());
                playEdit.putBoolean("osmdroid.enforceTileSystemBounds", config.isEnforceTileSystemBounds());
                playEdit.apply();
            } else {
                config.setOsmdroidBasePath(new File(prefs.getString("osmdroid.basePath", config.getOsmdroidBasePath(this).getAbsolutePath())));
                config.setOsmdroidTileCache(new File(prefs.getString("osmdroid.cachePath", config.getOsmdroidTileCache(this).getAbsolutePath())));
                config.setDebugMode(prefs.getBoolean("osmdroid.DebugMode", config.isDebugMode()));
                config.setDebugMapTileDownloader(prefs.getBoolean("osmdroid.DebugDownloading", config.isDebugMapTileDownloader()));
                config.setDebugMapView(prefs.getBoolean("osmdroid.DebugMapView", config.isDebugMapView()));
                config.setDebugTileProviders(prefs.getBoolean("osmdroid.DebugTileProvider", config.isDebugTileProviders()));
                config.setMapViewHardwareAccelerated(prefs.getBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated()));
                config.setUserAgentValue(prefs.getString("osmdroid.userAgentValue", getPackageName()));
                requestPropertyMap.clear();
                Iterator iter3 = prefs.getAll().keySet().iterator();
                while (iter3.hasNext()) {
                    String key3 = (String) iter3.next();
                    if (key3 != null && key3.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        // 39 is the length of "osmdroid.additionalHttpRequestProperty." (9 + 29 +
                        // 1 characters), so what remains is the header name.
                        String entrySubStr = key3.substring(39);
                        requestPropertyMap.put(entrySubStr, prefs.getString(key3, null));
                    }
                }
                config.setGpsWaitTime(prefs.getLong("osmdroid.gpsWaitTime", config.getGpsWaitTime()));
                config.setTileDownloadThreads((short) prefs.getInt("osmdroid.tileDownloadThreads", config.getTileDownloadThreads()));
                config.setTileFileSystemThreads((short) prefs.getInt("osmdroid.tileFileSystemThreads", config.getTileFileSystemThreads()));
                config.setTileDownloadMaxQueueSize((short) prefs.getInt("osmdroid.tileDownloadMaxQueueSize", config.getTileDownloadMaxQueueSize()));
                config.setTileFileSystemMaxQueueSize((short) prefs.getInt("osmdroid.tileFileSystemMaxQueueSize", config.getTileFileSystemMaxQueueSize()));
                long expirationExtendedDuration = prefs.getLong("osmdroid.ExpirationExtendedDuration", config.getExpirationExtendedDuration());
                // A negative stored extension is raised to 0 before it reaches the configuration.
                if (expirationExtendedDuration < 0) {
                    expirationExtendedDuration = 0;
                }
                config.setExpirationExtendedDuration(expirationExtendedDuration);
                config.setMapViewRecyclerFriendly(prefs.getBoolean("osmdroid.mapViewRecycler", config.isMapViewRecyclerFriendly()));
                config.setAnimationSpeedDefault(prefs.getInt("osmdroid.ZoomSpeedDefault", config.getAnimationSpeedDefault()));
                config.setAnimationSpeedShort(prefs.getInt("osmdroid.animationSpeedShort", config.getAnimationSpeedShort()));
                config.setCacheMapTileOvershoot((short) prefs.getInt("osmdroid.cacheTileOvershoot", config.getCacheMapTileOvershoot()));
                config.setMapTileDownloaderFollowRedirects(prefs.getBoolean("osmdroid.TileDownloaderFollowRedirects", config.isMapTileDownloaderFollowRedirects()));
                config.setEnforceTileSystemBounds(prefs.getBoolean("osmdroid.enforceTileSystemBounds", false));
                if (prefs.contains("osmdroid.ExpirationOverride")) {
                    long override = prefs.getLong("osmdroid.ExpirationOverride", -1L);
                    config.setExpirationOverrideDuration(Long.valueOf(override));
                    // -1 stored under ExpirationOverride means no override, so the override is set
                    // back to null after being set from the stored value.
                    if (override == -1) {
                        config.setExpirationOverrideDuration(null);
                    }
                }
            }
            // keep the tile cache limit within the space actually available
            File cacheDb = new File(FormHelpers.appendTwo(new StringBuilder().append(config.getOsmdroidTileCache().getAbsolutePath()), File.separator, "cache.db"));
            long sizeBytes = cacheDb.exists() ? cacheDb.length() : 0L;
            long freeSize = config.getOsmdroidTileCache().getFreeSpace();
            long maxBytes = config.getTileFileSystemCacheMaxBytes();
            long freeWithCache = freeSize + sizeBytes;
            if (maxBytes > freeWithCache) {
                double available = freeWithCache;
                // Example: 500 MB free plus a 100 MB cache.db gives 600 MB available; if the limit
                // was above that, it becomes 570 MB and trimming starts at 540 MB.
                config.setTileFileSystemCacheMaxBytes((long) (0.95 * available));
                config.setTileFileSystemCacheTrimBytes((long) (available * 0.9));
            }
            config.setUserAgentValue(getPackageName());
            // The map uses MAPNIK tiles, pinch zoom and no zoom buttons, starts at zoom 13 on a
            // fixed centre, and stays hidden (8) until toggleMapList shows it in place of the
            // list.
            MapView mapView = new MapView(this);
            mapView.setTileSource(TileSourceFactory.MAPNIK);
            mapView.setMultiTouchControls(true);
            mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
            mapView.getController().setZoom(13.0d);
            IMapController controller = mapView.getController();
            GeoPoint center = new GeoPoint(41.0082d, 28.9784d);
            ((MapController) controller).setCenter(center);
            mapView.setVisibility(8);
            map = mapView;
            contentArea.addView(mapView);
            TextView clearTextView = new TextView(this);
            clearTextView.setText("✕");
            clearTextView.setTextSize(20.0f);
            clearTextView.setGravity(17);
            clearTextView.setTextColor(Color.parseColor("#18181B"));
            GradientDrawable clearBg = new GradientDrawable();
            clearBg.setColor(-1);
            clearBg.setCornerRadius(dp(22));
            clearBg.setStroke(dp(1), Color.parseColor("#D4D4D8"));
            clearTextView.setBackground(clearBg);
            clearTextView.setElevation(dp(4));
            // The round clear-selection button starts hidden; refreshMapOverlays shows it only
            // while a listing is selected on the map.
            clearTextView.setVisibility(8);
            clearTextView.setOnClickListener(new ClearClickListener(this, (byte) 0));
            clearSelectionButton = clearTextView;
            // 8388661 is Gravity.TOP | END, which puts the 44dp button in the top corner on the
            // end side, 10dp in from the edges.
            FrameLayout.LayoutParams clearParams = new FrameLayout.LayoutParams(dp(44), dp(44), 8388661);
            clearParams.setMargins(0, dp(10), dp(10), 0);
            contentArea.addView(clearTextView, clearParams);
            // Tied to this activity's lifecycle; whether the callback handles back presses follows
            // setEnabled, which refreshMapOverlays and toggleMapList drive.
            backDispatcher.addCallback(this, overlayToggle);
            TextView notifyHintTextView = new TextView(this);
            notifyHintTextView.setTextSize(11.0f);
            notifyHintTextView.setTextColor(Color.parseColor("#3F3F46"));
            notifyHintTextView.setPadding(dp(8), dp(3), dp(8), dp(3));
            GradientDrawable notifyBg = new GradientDrawable();
            notifyBg.setColor(Color.parseColor("#E6FFFFFF"));
            notifyBg.setCornerRadius(dp(10));
            notifyBg.setStroke(dp(1), Color.parseColor("#E4E4E7"));
            notifyHintTextView.setBackground(notifyBg);
            notifyHintTextView.setOnClickListener(new ClearClickListener(this, (byte) 1));
            categoryNote = notifyHintTextView;
            // 8388691 is Gravity.BOTTOM | START, which pins the category hint over the bottom
            // start corner of the list or map.
            FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(-2, -2, 8388691);
            hintParams.setMargins(dp(8), 0, 0, dp(8));
            contentArea.addView(notifyHintTextView, hintParams);
            linearLayout.addView(contentArea, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            DrawerLayout drawerLayout = drawer;
            if (drawerLayout == null) {
                unnamed.Checks.fail("cekmece");
                throw null;
            }
            drawerLayout.addView(linearLayout, new DrawerLayout.LayoutParams(-1, -1));
            DrawerLayout drawerLayout2 = drawer;
            if (drawerLayout2 == null) {
                unnamed.Checks.fail("cekmece");
                throw null;
            }
            ScrollView filterPanel = new ScrollView(this);
            filterPanel.setBackgroundColor(-1);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(1);
            root.setPadding(dp(16), dp(20), dp(16), dp(20));
            addTitle(root, this, "Filtreler");
            addTitle(root, this, "Paket türü (biri; paket bitene kadar değişmez)");
            RadioGroup radioGroup = new RadioGroup(this);
            RadioButton orderBtn = new RadioButton(this);
            // The literal comparison picks the restaurant / market label for this button and the
            // cargo label for the next.
            orderBtn.setText(unnamed.Checks.equal("siparis", "kargo") ? "📦 Kargo paketleri" : "🍔 Restoran / market");
            orderBtn.setId(View.generateViewId());
            orderRadio = orderBtn;
            RadioButton cargoBtn = new RadioButton(this);
            cargoBtn.setText(unnamed.Checks.equal("kargo", "kargo") ? "📦 Kargo paketleri" : "🍔 Restoran / market");
            cargoBtn.setId(View.generateViewId());
            cargoRadio = cargoBtn;
            RadioButton orderRb = orderRadio;
            if (orderRb != null) {
                radioGroup.addView(orderRb);
                RadioButton cargoRb = cargoRadio;
                if (cargoRb != null) {
                    radioGroup.addView(cargoRb);
                    root.addView(radioGroup);
                    TextView note = new TextView(this);
                    note.setText("Yemek ve kargo aynı anda taşınmaz: üzerinizde paket varken yalnız o türün ilanları görünür.");
                    note.setTextSize(11.0f);
                    note.setAlpha(0.7f);
                    root.addView(note);
                    // Both radios share one handler; RadioClickListener codes 0 and 1 tell it
                    // which category was tapped.
                    FieldActionHandler categoryHandler = new FieldActionHandler(this, (byte) 0);
                    RadioButton orderBtn2 = orderRadio;
                    if (orderBtn2 != null) {
                        orderBtn2.setOnClickListener(new RadioClickListener(categoryHandler, (byte) 0));
                        RadioButton cargoRb2 = cargoRadio;
                        if (cargoRb2 != null) {
                            cargoRb2.setOnClickListener(new RadioClickListener(categoryHandler, (byte) 1));
                            CheckBox notifyCheckBox = new CheckBox(this);
                            notifyCheckBox.setText("Yeni ilan bildirimi");
                            root.addView(notifyCheckBox);
                            notifyCheck = notifyCheckBox;
                            addTitle(root, this, "Kurye ücreti ödemesi");
                            CheckBox doorCheckBox = new CheckBox(this);
                            doorCheckBox.setText("Kapıda");
                            root.addView(doorCheckBox);
                            doorPaymentCheck = doorCheckBox;
                            CheckBox weeklyCheckBox = new CheckBox(this);
                            weeklyCheckBox.setText("Cari (haftalık / aylık)");
                            root.addView(weeklyCheckBox);
                            weeklyPaymentCheck = weeklyCheckBox;
                            addTitle(root, this, "Bulunduğum konuma");
                            // Minus and plus buttons flank the km label, using ActivityTask codes
                            // 4 and 5; kmText is filled by changeRadius.
                            LinearLayout radiusRow = new LinearLayout(this);
                            radiusRow.setOrientation(0);
                            radiusRow.setGravity(16);
                            radiusRow.addView(createButton("−", false, new ActivityTask(this, (byte) 4)));
                            TextView radiusLabel = new TextView(this);
                            radiusLabel.setTextSize(16.0f);
                            radiusLabel.setTypeface(null, 1);
                            radiusLabel.setGravity(17);
                            kmText = radiusLabel;
                            radiusRow.addView(radiusLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
                            radiusRow.addView(createButton("+", false, new ActivityTask(this, (byte) 5)));
                            root.addView(radiusRow);
                            View filterSpacer = new View(this);
                            root.addView(filterSpacer, new LinearLayout.LayoutParams(1, dp(16)));
                            root.addView(createButton("Filtreyi kaydet", true, new ActivityTask(this, (byte) 6)));
                            filterPanel.addView(root);
                            // 8388611 is Gravity.START, so the 300dp filter panel slides in from
                            // the start edge.
                            DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(dp(300), -1);
                            params.gravity = 8388611;
                            drawerLayout2.addView(filterPanel, params);
                            DrawerLayout drawerLayout3 = drawer;
                            if (drawerLayout3 != null) {
                                setContentView(drawerLayout3);
                                // A "sekme" extra opens the screen on that tab; it is stored
                                // before onResume runs reloadData.
                                if (getIntent().getStringExtra("sekme") != null) {
                                    String tabExtra = getIntent().getStringExtra("sekme");
                                    currentTab = tabExtra;
                                    return;
                                }
                                return;
                            }
                            unnamed.Checks.fail("cekmece");
                            throw null;
                        }
                        unnamed.Checks.fail("rbKargo");
                        throw null;
                    }
                    unnamed.Checks.fail("rbSiparis");
                    throw null;
                }
                unnamed.Checks.fail("rbKargo");
                throw null;
            }
            unnamed.Checks.fail("rbSiparis");
            throw null;
        }
        unnamed.Checks.fail("liste");
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapView mapView = map;
        if (mapView == null) {
            unnamed.Checks.fail("harita");
            throw null;
        }
        OverlayManager overlayManager = (OverlayManager) mapView.getOverlayManager();
        overlayManager.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = map;
        if (mapView == null) {
            unnamed.Checks.fail("harita");
            throw null;
        }
        OverlayManager overlayManager = (OverlayManager) mapView.getOverlayManager();
        overlayManager.onResume();
        reloadData();
    }

    /**
     * Opens the detail screen with the listing as a JSON string in the "ilan" extra. Every key is
     * turned into a string, and the route is reduced to its duration. Example: {id=5, rota={dk=12,
     * noktalar=[…]}} is sent as {"id":5,"rota":{"dk":12}}; a route with no dk leaves no rota key
     * at all.
     */
    public final void openDetail(Map map) {
        try {
            Map mapFilterKeys = new LinkedHashMap();
            for (Object obj : map.entrySet()) {
                if (unnamed.Checks.equal(((Map.Entry) obj).getKey(), "rota")) {
                    continue;
                } else {
                    mapFilterKeys.put(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
                }
            }
            Map mapKeysToString = new LinkedHashMap(CapacityUtils.mapCapacity(mapFilterKeys.size()));
            for (Map.Entry entry : (Set<Map.Entry>) mapFilterKeys.entrySet()) {
                mapKeysToString.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            JSONObject obj2 = new JSONObject(mapKeysToString);
            // only the route duration is passed on, not the route points
            if (map.get("rota") instanceof Map) {
                Object dk = ((Map) map.get("rota")).get("dk");
                if (dk != null) {
                    obj2.put("rota", new JSONObject().put("dk", dk));
                }
            }
            Intent intent = new Intent(this, PaketIlaniDetayActivity.class).putExtra("ilan", obj2.toString());
            ActivityLauncher activityLauncher = detailLauncher;
            activityLauncher.launch(intent);
        } catch (Throwable th) {
            // JSON errors are rethrown unchecked instead of being declared or swallowed.
            throw sneakyThrow(th);
        }
    }

    /**
     * Replaces everything in the list with one centred text, for example when a load fails or a
     * tab has nothing to show.
     */
    public final void showMessage(String str) {
        LinearLayout list = listLayout;
        if (list == null) {
            unnamed.Checks.fail("liste");
            throw null;
        }
        list.removeAllViews();
        LinearLayout list2 = listLayout;
        if (list2 == null) {
            unnamed.Checks.fail("liste");
            throw null;
        }
        TextView view = new TextView(this);
        view.setText(str);
        view.setPadding(dp(8), dp(24), dp(8), dp(8));
        view.setGravity(17);
        list2.addView(view);
    }

    /**
     * Converts dp to pixels and truncates. At density 2.625, 14dp is 36.75, which becomes 36 px.
     */
    public final int dp(int i) {
        float density = ((Number) dpScale.density()).floatValue();
        return (int) (density * i);
    }

    /**
     * Makes a styled button that runs task on tap. z selects the primary look (accent fill and
     * white text); otherwise the button is light grey with a thin border. Text stays in its given
     * case, and the minimum height is 40dp.
     */
    public final Button createButton(String str, boolean z, Task task) {
        Button button = new Button(this);
        button.setText(str);
        button.setAllCaps(false);
        button.setTextSize(14.0f);
        button.setMinHeight(dp(40));
        button.setMinimumHeight(dp(40));
        // Removing the state-list animator drops the default press elevation, so the flat custom
        // background looks the same in every state.
        button.setStateListAnimator(null);
        button.setTextColor(z ? -1 : Color.parseColor("#18181B"));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(z ? accentColor : Color.parseColor("#F4F4F5"));
        drawable.setCornerRadius(dp(8));
        if (!z) {
            drawable.setStroke(dp(1), Color.parseColor("#E4E4E7"));
        }
        button.setBackground(drawable);
        button.setOnClickListener(new ClickDispatcher(task, (byte) 10));
        return button;
    }

    /**
     * Sends the current drawer filter to the server. Both types are always sent, payment methods
     * come from the two checkboxes (possibly none), there is no minimum fee, and the radius is
     * sent as max_km. z is handed to the success callback; changeRadius passes true.
     */
    public final void saveFilters(boolean z) {
        try {
            JSONArray turler = new JSONArray().put("yakin").put("sehir");
            JSONArray odemeler = new JSONArray();
            CheckBox checkBox = doorPaymentCheck;
            if (checkBox != null) {
                if (checkBox.isChecked()) {
                    odemeler.put("kapida");
                }
                CheckBox checkBox2 = weeklyPaymentCheck;
                if (checkBox2 != null) {
                    if (checkBox2.isChecked()) {
                        odemeler.put("haftalik");
                    }
                    JSONObject body = new JSONObject();
                    CheckBox checkBox3 = notifyCheck;
                    if (checkBox3 != null) {
                        // min_ucret is sent as JSON null rather than left out, so the server
                        // receives the key with no value.
                        JSONObject put = body.put("bildirim", checkBox3.isChecked()).put("turler", turler).put("odemeler", odemeler).put("min_ucret", JSONObject.NULL).put("max_km", radiusKm);
                        Task2 request = ApiClient2.request("paket_ilani_filtre_kaydet", put);
                        CourierOfferCallback callback = new CourierOfferCallback(z, this, (byte) 2);
                        request.addSuccessListener(MainExecutor.MAIN, callback);
                        request.addFailureListener(new PaketIlanlariCallback(this, (byte) 7));
                        return;
                    }
                    unnamed.Checks.fail("kBildirim");
                    throw null;
                }
                unnamed.Checks.fail("kHaftalik");
                throw null;
            }
            unnamed.Checks.fail("kKapida");
            throw null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Switches between list and map. Every switch clears the map selection, hides the clear button
     * and disables the back callback. Entering map mode from another tab first switches to the
     * listings tab, which reloads, and returns without drawing overlays here.
     */
    public final void toggleMapList() {
        mapMode = !mapMode;
        selectedListing = null;
        Button button = mapButton;
        if (button == null) {
            unnamed.Checks.fail("btnSehir");
            throw null;
        }
        button.setText(mapMode ? "☰ Liste" : "🗺 Harita");
        ScrollView scrollView = listScroll;
        if (scrollView == null) {
            unnamed.Checks.fail("listeKaydirma");
            throw null;
        }
        scrollView.setVisibility(mapMode ? 8 : 0);
        MapView mapView = map;
        if (mapView == null) {
            unnamed.Checks.fail("harita");
            throw null;
        }
        mapView.setVisibility(mapMode ? 0 : 8);
        TextView textView = clearSelectionButton;
        if (textView == null) {
            unnamed.Checks.fail("btnSecimBirak");
            throw null;
        }
        textView.setVisibility(8);
        overlayToggle.setEnabled(false);
        if (mapMode) {
            if (!unnamed.Checks.equal(currentTab, "ilanlar")) {
                selectTab("ilanlar");
                return;
            }
            refreshMapOverlays();
        }
    }

    /**
     * Rebuilds every map overlay from the current state. Points are collected in pts so the camera
     * can be moved to cover them at the end. Listings without both pickup coordinates get no pin.
     */
    public final void refreshMapOverlays() {
        MapView mapView = map;
        if (mapView == null) {
            unnamed.Checks.fail("harita");
            throw null;
        }
        // Starting from an empty overlay list means stale pins and routes never pile up between
        // calls.
        mapView.getOverlays().clear();
        boolean zHasSelection = mapMode && selectedListing != null;
        TextView textView = clearSelectionButton;
        if (textView == null) {
            unnamed.Checks.fail("btnSecimBirak");
            throw null;
        }
        // The clear button and the back callback are both on only in map mode with a selection, so
        // back first clears the selection before it leaves the screen.
        textView.setVisibility(zHasSelection ? 0 : 8);
        overlayToggle.setEnabled(zHasSelection);
        List pts = new ArrayList();
        MapView mapView2 = map;
        if (mapView2 == null) {
            unnamed.Checks.fail("harita");
            throw null;
        }
        List<Overlay> overlays = mapView2.getOverlays();
        ScheduleArgs touchBlock = new ScheduleArgs(this, (byte) 12);
        MapEventsOverlay tOverlay = new MapEventsOverlay(touchBlock);
        // The events overlay is added first, so markers added after it sit above it and receive
        // their own taps first.
        overlays.add(tOverlay);
        Location myLoc = location;
        if (myLoc != null) {
            GeoPoint myPt = new GeoPoint(myLoc.getLatitude(), myLoc.getLongitude());
            pts.add(myPt);
            MapView mapView3 = map;
            if (mapView3 == null) {
                unnamed.Checks.fail("harita");
                throw null;
            }
            List<Overlay> overlays2 = mapView3.getOverlays();
            MapView mapView4 = map;
            if (mapView4 == null) {
                unnamed.Checks.fail("harita");
                throw null;
            }
            Marker mine = new Marker(mapView4);
            mine.setPosition(myPt);
            mine.setIcon(createMarkerIcon(Color.parseColor("#2563EB"), ""));
            // Anchor (0.5, 0.5) centres the own-location dot on the fix; listing pins use (0.5,
            // 0.15) so the circle near the top of the bitmap sits on the point.
            mine.setAnchor(0.5f, 0.5f);
            mine.setTitle("Konumunuz");
            mine.setOnMarkerClickListener(new ErrorReporter((byte) 16));
            overlays2.add(mine);
        }
        Map selected = selectedListing;
        List toShow;
        // With a selection, only that listing is drawn; otherwise all filtered listings are drawn.
        if (selected != null) {
            toShow = ListFactory.singleList(selected);
        } else {
            toShow = listings;
        }
        for (Map listing : (List<Map>) toShow) {
            Object latValue = listing.get("alisLat");
            Number latNumber = latValue instanceof Number ? (Number) latValue : null;
            if (latNumber == null) {
                continue;
            }
            double pickupLat = latNumber.doubleValue();
            Object lngValue = listing.get("alisLng");
            Number lngNumber = lngValue instanceof Number ? (Number) lngValue : null;
            if (lngNumber == null) {
                continue;
            }
            double pickupLng = lngNumber.doubleValue();
            GeoPoint pickupPoint = new GeoPoint(pickupLat, pickupLng);
            pts.add(pickupPoint);
            // Identity comparison: only the selected map object itself gets a route and a drop-off
            // marker.
            if (selectedListing == listing) {
                Object dropLatValue = listing.get("teslimLat");
                Double dropLat = dropLatValue instanceof Number ? Double.valueOf(((Number) dropLatValue).doubleValue()) : null;
                Object dropLngValue = listing.get("teslimLng");
                Double dropLng = dropLngValue instanceof Number ? Double.valueOf(((Number) dropLngValue).doubleValue()) : null;
                Object routeValue = listing.get("rota");
                Map route = routeValue instanceof Map ? (Map) routeValue : null;
                Object noktalar = route != null ? route.get("noktalar") : null;
                List nokta = noktalar instanceof List ? (List) noktalar : null;
                List points = null;
                if (nokta != null) {
                    List list = new ArrayList();
                    for (Object n : nokta) {
                        List pair = n instanceof List ? (List) n : null;
                        // Each route point must be a list of [latitude, longitude] numbers;
                        // non-list entries are skipped, and the route is used only when at least
                        // two points remain.
                        GeoPoint gp = pair != null ? new GeoPoint(((Number) pair.get(0)).doubleValue(), ((Number) pair.get(1)).doubleValue()) : null;
                        if (gp != null) {
                            list.add(gp);
                        }
                    }
                    if (list.size() >= 2) {
                        points = list;
                    }
                }
                // without a usable route, draw a straight line from pickup to drop-off
                if (points == null) {
                    if (dropLat != null && dropLng != null) {
                        points = ListFactory.listOf(new GeoPoint[]{pickupPoint, new GeoPoint(dropLat.doubleValue(), dropLng.doubleValue())});
                    } else {
                        points = EmptyList.INSTANCE;
                    }
                }
                if (!points.isEmpty()) {
                    MapView mapView5 = map;
                    if (mapView5 == null) {
                        unnamed.Checks.fail("harita");
                        throw null;
                    }
                    List<Overlay> overlays3 = mapView5.getOverlays();
                    MapView mapView6 = map;
                    if (mapView6 == null) {
                        unnamed.Checks.fail("harita");
                        throw null;
                    }
                    Polyline p = new Polyline(mapView6);
                    p.setPoints(points);
                    int routeColor = Color.parseColor("#16A34A");
                    Paint paint = p.getOutlinePaint();
                    paint.setColor(routeColor);
                    paint.setStrokeWidth(dp(5));
                    overlays3.add(p);
                    // Route points are added to pts so the camera covers the whole route, not just
                    // the pickup.
                    ListUtils.addAll(points, pts);
                }
                if (dropLat != null && dropLng != null) {
                    MapView mapView7 = map;
                    if (mapView7 == null) {
                        unnamed.Checks.fail("harita");
                        throw null;
                    }
                    List<Overlay> overlays4 = mapView7.getOverlays();
                    MapView mapView8 = map;
                    if (mapView8 == null) {
                        unnamed.Checks.fail("harita");
                        throw null;
                    }
                    Marker drop = new Marker(mapView8);
                    double dropLatValue2 = dropLat.doubleValue();
                    double dropLngValue2 = dropLng.doubleValue();
                    GeoPoint dropPt = new GeoPoint(dropLatValue2, dropLngValue2);
                    drop.setPosition(dropPt);
                    // reopen an open info window so it follows the new position
                    if (drop.isInfoWindowShown()) {
                        InfoWindow infoWindow = drop.getInfoWindow();
                        if (infoWindow != null) {
                            infoWindow.close();
                        }
                        drop.showInfoWindow();
                    }
                    new BoundingBox(dropLatValue2, dropLngValue2, dropLatValue2, dropLngValue2);
                    drop.setIcon(createMarkerIcon(Color.parseColor("#DC2626"), "Varış"));
                    drop.setAnchor(0.5f, 0.15f);
                    // Tapping the drop-off marker calls ActionCallback3 code 5 with this listing.
                    drop.setOnMarkerClickListener(new ActionCallback3(this, listing, (byte) 5));
                    overlays4.add(drop);
                }
            }
            // listings sharing the same pickup point are grouped under one pin
            List stack;
            if (selectedListing == null) {
                // Listings whose pickups lie within 0.0003 degrees of this one on both axes form a
                // group. Only the group's first member draws a pin, labelled with the count; for
                // example, three listings at one pickup give a single pin reading "3 ilan".
                ArrayList nearby = new ArrayList();
                stack = nearby;
                for (Object other : toShow) {
                    Map otherListing = (Map) other;
                    Object otherLatValue = otherListing.get("alisLat");
                    Number otherLat = otherLatValue instanceof Number ? (Number) otherLatValue : null;
                    if (otherLat != null) {
                        double otherLatDouble = otherLat.doubleValue();
                        Object otherLngValue = otherListing.get("alisLng");
                        Number otherLng = otherLngValue instanceof Number ? (Number) otherLngValue : null;
                        if (otherLng != null) {
                            double otherLngDouble = otherLng.doubleValue();
                            if (Math.abs(otherLatDouble - pickupLat) < 0.0003
                                    && Math.abs(otherLngDouble - pickupLng) < 0.0003) {
                                nearby.add(other);
                            }
                        }
                    }
                }
            } else {
                // With a selection, no grouping is done and the pin stands for the selected
                // listing alone.
                stack = ListFactory.singleList(listing);
            }
            // Later members of a group skip their own pin, so the group shows one marker, drawn by
            // its first member.
            if (stack.size() > 1 && ListUtils3.first(stack) != listing) {
                continue;
            }
            MapView mapView9 = map;
            if (mapView9 == null) {
                unnamed.Checks.fail("harita");
                throw null;
            }
            List<Overlay> overlays5 = mapView9.getOverlays();
            MapView mapView10 = map;
            if (mapView10 == null) {
                unnamed.Checks.fail("harita");
                throw null;
            }
            Marker pin = new Marker(mapView10);
            pin.setPosition(pickupPoint);
            String label;
            if (stack.size() > 1) {
                label = stack.size() + " ilan";
            } else {
                Object kmValue = listing.get("km");
                Number km = kmValue instanceof Number ? (Number) kmValue : null;
                // A single listing's pin shows its distance, or no label when km is missing, in
                // which case the pin is only the circle.
                label = km != null ? km + " km" : "";
            }
            pin.setIcon(createMarkerIcon(Color.parseColor("#16A34A"), label));
            pin.setAnchor(0.5f, 0.15f);
            // The pin's click handler receives both the listing and its whole group, so a grouped
            // pin can offer every listing in it.
            pin.setOnMarkerClickListener(new CallbackDispatcher(this, listing, stack, (byte) 22));
            overlays5.add(pin);
        }
        MapView mapView11 = map;
        if (mapView11 == null) {
            unnamed.Checks.fail("harita");
            throw null;
        }
        // invalidate makes the map redraw with the new overlays.
        mapView11.invalidate();
        // One point is centred with animation. Several points are handed to TaskRunner3 through
        // post, which runs it later on the UI thread. With no points the camera stays where it is.
        if (pts.size() == 1) {
            MapView mapView12 = map;
            if (mapView12 == null) {
                unnamed.Checks.fail("harita");
                throw null;
            }
            IMapController controller = mapView12.getController();
            ((MapController) controller).animateTo((IGeoPoint) pts.get(0));
            return;
        }
        if (pts.size() > 1) {
            MapView mapView13 = map;
            if (mapView13 == null) {
                unnamed.Checks.fail("harita");
                throw null;
            }
            mapView13.post(new TaskRunner3(this, pts, (byte) 14));
        }
    }

    // The names the handlers call these by.
    public static final String buildSummary(Map listing) {
        return listingSummary(listing);
    }

    public static String formatWeekLabel(Object value) {
        return weekLabel(value);
    }

    public final void renderListings(List list) {
        showListings(list);
    }

    public final void refresh() {
        reloadData();
    }

    public final void showListing() {
        refreshMapOverlays();
    }

    public final void sendRequest(String name, JSONObject body, String message) {
        runAction(name, body, message);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
