/*
 * Handles the results of many unrelated asynchronous calls: it renders server responses for
 * several screens, handles a map pin tap, runs a batched write that falls back to one write per
 * path, stores a messaging token, and reads and writes an on-device event store. The byte mode
 * picks the branch inside whichever interface method is called. owner, value and extra carry that
 * branch's inputs and are cast to the expected types on entry. Several branches create new
 * instances of this class with another mode, so one flow can pass through more than one branch:
 * storeEvent hands mode 28 to the store's transaction, and mode 16 creates one mode-17 callback
 * per path.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.ReklamActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.PerformansActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class CallbackDispatcher implements ComponentSource, FailureListener, FailureConsumer, ResultSink, ProgressListener, ResultHandler, ErrorReporter2, EventSink,
        org.osmdroid.views.overlay.Marker.OnMarkerClickListener
{
    /**
     * Selects the branch run by apply, onTaskComplete and onSuccess. The other methods ignore it
     * and read the fields as fixed types. Pairing a mode with the wrong method, or with fields of
     * the wrong types, fails with ClassCastException at the first cast.
     */
    public final byte mode;
    /**
     * The three payload fields have no fixed meaning. Each branch casts them to its own types, and
     * the constructors differ only in which argument lands in which field.
     */
    public final Object owner;
    public final Object value;
    public final Object extra;
    
    /**
     * Fixed to mode 15. The holder goes into extra and the text view into value, the reverse of
     * the general constructor's order, because the mode-15 branch reads them from those fields.
     */
    public CallbackDispatcher(final KiralamaActivity kiralamaActivity, final BooleanHolder booleanHolder, final TextView textView) {
        this.mode = 15;
        this.owner = kiralamaActivity;
        this.extra = booleanHolder;
        this.value = textView;
    }
    
    /**
     * General form: the arguments are stored as owner, value and extra, in that order, with the
     * mode last.
     */
    public CallbackDispatcher(final Object owner, final Object value, final Object extra, final byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }
    
    /**
     * The settings-screen branches (modes 1 to 3 and onFailure) read the activity from extra,
     * which is where this constructor puts it. The other two arguments keep their positions in
     * owner and value.
     */
    public CallbackDispatcher(final AyarlarActivity activity, final Object owner, final Object value, final byte mode) {
        this.mode = mode;
        this.extra = activity;
        this.owner = owner;
        this.value = value;
    }
    
    /**
     * Renders the mode-24 summary into the layout from a response map. A non-map response, or a
     * finishing activity, leaves the layout untouched. The try block exists because JSONObject.put
     * declares the checked JSONException. Views end in this order: title, the "isletme_gostergesi"
     * card when PatronUtils.loaded is set, the "vergi_takvimi" card, the camera button when any
     * camera exists, then one card per firm. This order holds because the two cards are inserted
     * at fixed indexes after the button has already been appended.
     */
    private final void renderSummary(final Object o) {
        try {
            final PatronActivity patronActivity = (PatronActivity)this.owner;
            final String code = (String)this.value;
            final LinearLayout linearLayout = (LinearLayout)this.extra;
            if (!patronActivity.isFinishing()) {
                Map map;
                if (o instanceof Map) {
                    map = (Map)o;
                }
                else {
                    map = null;
                }
                if (map != null) {
                    // Clearing first means a repeated response replaces the previous summary
                    // instead of stacking a second copy below it.
                    linearLayout.removeAllViews();
                    final TextView label = PatronUtils.createLabel(patronActivity, "Özet", 20.0f, 0, 4);
                    label.setPadding(0, 0, 0, PatronUtils.dp(patronActivity, 8));
                    linearLayout.addView(label);
                    // Each camera becomes a KeyValue of display name and the string of its "adres"
                    // value. The cameras of every firm are merged into one list, so a single
                    // button opens all of them.
                    final ArrayList firms = PatronUtils.toMapList(map.get("firmalar"));
                    final ArrayList cameraList = new ArrayList();
                    final Iterator iterator = firms.iterator();
                    while (iterator.hasNext()) {
                        final Map firm = (Map)iterator.next();
                        final ArrayList cameras = PatronUtils.toMapList(firm.get("kameralar"));
                        final ArrayList firmCameras = new ArrayList(CollectionUtils.sizeOrDefault(cameras));
                        final Iterator iterator2 = cameras.iterator();
                        while (iterator2.hasNext()) {
                            final Map camera = (Map)iterator2.next();
                            // The prefix built from the firm's "ad" value is added only when more
                            // than one firm exists, so an owner with a single firm sees the camera
                            // names without it.
                            String prefix = "";
                            if (firms.size() > 1) {
                                prefix = FormHelpers.appendMapValue(firm, "ad", new StringBuilder(), ": ");
                            }
                            firmCameras.add(new KeyValue(AppUtils.appendMapValue(camera, "ad", new StringBuilder(prefix)), String.valueOf(camera.get("adres"))));
                        }
                        ListUtils.appendAll(firmCameras, cameraList);
                    }
                    // The button appears only when at least one camera was found. Its label
                    // carries the merged count, so two firms with one and two cameras give "(3)".
                    if (!cameraList.isEmpty()) {
                        final Button button = new Button(patronActivity);
                        button.setText("\ud83d\udcf9 Kameralar (" + cameraList.size() + ")");
                        button.setAllCaps(false);
                        button.setTextSize(2, 16.0f);
                        button.setMinHeight(PatronUtils.dp(patronActivity, 52));
                        button.setOnClickListener(new DispatchingClickListener(cameraList, patronActivity, button, (byte)26));
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.bottomMargin = PatronUtils.dp(patronActivity, 10);
                        linearLayout.addView(button, layoutParams);
                    }
                    // The card starts with a loading line. It is updated by the mode-1
                    // PatronCallback on success or the mode-2 one on failure. Only the success
                    // listener is bound to MainExecutor.INSTANCE; the failure listener uses the
                    // task's default executor.
                    if (PatronUtils.loaded) {
                        final LinearLayout card = PatronUtils.createCard(patronActivity, -16484265);
                        card.addView(PatronUtils.createLabel(patronActivity, "Günün özeti", 17.0f, 0, 4));
                        card.addView(PatronUtils.createLabel(patronActivity, "Yükleniyor…", 13.0f, -9342598, 8));
                        card.setOnClickListener(new PatronClickListener((byte)1, patronActivity, code));
                        final Task2 request = FormHelpers.putAndCreateRequest("f", code, "isletme_gostergesi", new JSONObject());
                        final PatronCallback successCallback = new PatronCallback(patronActivity, card, (byte)1);
                        request.addOnSuccessListenerOn(MainExecutor.INSTANCE, successCallback);
                        request.addOnFailureListener(new PatronCallback(patronActivity, card, (byte)2));
                        linearLayout.addView(card, 1);
                    }
                    // The server's "bugun" value, when present, is the start date of the 30-day
                    // "vergi_takvimi" request. When it is missing, the device's current date is
                    // formatted as yyyy-MM-dd with Locale.US.
                    final Object today = map.get("bugun");
                    String bas;
                    if (today != null) {
                        bas = today.toString();
                    }
                    else {
                        bas = null;
                    }
                    final LinearLayout card2 = PatronUtils.createCard(patronActivity, -208051);
                    card2.addView(PatronUtils.createLabel(patronActivity, "Vergi takvimi", 15.0f, 0, 4));
                    String startDate;
                    if (bas == null) {
                        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
                    }
                    else {
                        startDate = bas;
                    }
                    final JSONObject params = new JSONObject().put("bas", startDate).put("gun", 30);
                    ApiClient2.call("vergi_takvimi", params).addOnSuccessListener(new PatronCallback(patronActivity, card2, (byte)0));
                    // Index 2 keeps this card after the indicator card when that card was
                    // inserted; otherwise the card goes directly under the title.
                    linearLayout.addView(card2, PatronUtils.loaded ? 2 : 1);
                    for (final Map firm : (List<Map>)firms) {
                        final String firmCode = String.valueOf(firm.get("kod"));
                        final Object open = firm.get("acik");
                        final Boolean yes = Boolean.TRUE;
                        // Checks.equal against Boolean.TRUE on "acik" picks the card color. The
                        // name suffix is added only when the firm matches and more than one firm
                        // is shown.
                        final ViewGroup card3 = PatronUtils.createCard(patronActivity, Checks.equal(open, yes) ? -16484265 : -1776409);
                        card3.addView(PatronUtils.createLabel(patronActivity, new StringBuilder().append(firm.get("ad")).append((Checks.equal(firm.get("acik"), yes) && firms.size() > 1) ? "  (açık)" : "").toString(), 17.0f, 0, 4));
                        final ArrayList payments = PatronUtils.toMapList(firm.get("odemeler"));
                        final TextView textView = PatronUtils.createTextView(patronActivity, "Günü gelen ödemeler", 14.0f, -11382181, true);
                        textView.setPadding(0, PatronUtils.dp(patronActivity, 8), 0, 0);
                        card3.addView(textView);
                        // An empty payment list shows a fixed placeholder line, so the section
                        // never appears without content under its heading.
                        if (payments.isEmpty()) {
                            card3.addView(PatronUtils.createLabel(patronActivity, "Önümüzdeki 3 günde yok.", 13.0f, -9342598, 8));
                        }
                        for (final Map payment : (List<Map>)payments) {
                            final StringBuilder sb = new StringBuilder("• ");
                            // The value appendMapValues returns for "tarih" is passed to
                            // formatDateLabel together with the integer part of "kalan"; a
                            // non-numeric "kalan" passes null. The line takes the other color only
                            // when "kalan" is numeric and truncates to 0. So 0.4 is drawn in that
                            // color, while a missing value is not.
                            final Object date = AppUtils.appendMapValues(payment, "ad", sb, ": ", "tarih");
                            final String dateText = (date != null) ? date.toString() : null;
                            final Object remaining = payment.get("kalan");
                            Number n;
                            if (remaining instanceof Number) {
                                n = (Number)remaining;
                            }
                            else {
                                n = null;
                            }
                            final String string = sb.append(PatronUtils.formatDateLabel(dateText, (n != null) ? Integer.valueOf(n.intValue()) : null)).toString();
                            final Object remaining2 = payment.get("kalan");
                            Number n2;
                            if (remaining2 instanceof Number) {
                                n2 = (Number)remaining2;
                            }
                            else {
                                n2 = null;
                            }
                            card3.addView(PatronUtils.createLabel(patronActivity, string, 14.0f, (n2 != null && n2.intValue() == 0) ? -4645860 : -15198181, 8));
                        }
                        // The stock section is drawn only when "stok" has entries. The heading
                        // count prefers a numeric "stokSayisi" and falls back to the list size, so
                        // a server total of 12 with 5 listed items shows 12.
                        final ArrayList stock = PatronUtils.toMapList(firm.get("stok"));
                        if (!stock.isEmpty()) {
                            final StringBuilder sb2 = new StringBuilder("Stok azalanlar (");
                            final Object stockCount = firm.get("stokSayisi");
                            Number n3;
                            if (stockCount instanceof Number) {
                                n3 = (Number)stockCount;
                            }
                            else {
                                n3 = null;
                            }
                            final TextView textView2 = PatronUtils.createTextView(patronActivity, sb2.append((n3 != null) ? n3.intValue() : stock.size()).append(')').toString(), 14.0f, -11382181, true);
                            textView2.setPadding(0, PatronUtils.dp(patronActivity, 8), 0, 0);
                            card3.addView(textView2);
                            for (final Map item : (List<Map>)stock) {
                                // The value appendMapValues returns for "miktar" and the "kritik"
                                // value are each passed through the mode-7 ActionDispatcher3 and
                                // cast to String. They are joined with " / " and followed by a
                                // space and the unit; a missing "birim" leaves the line ending in
                                // that space.
                                final ActionDispatcher3 formatter = new ActionDispatcher3((byte)7);
                                final StringBuilder sb3 = new StringBuilder("• ");
                                final StringBuilder sb4 = sb3.append((String)formatter.invoke(AppUtils.appendMapValues(item, "ad", sb3, ": ", "miktar"))).append(" / ").append((String)formatter.invoke(item.get("kritik"))).append(' ');
                                Object unit = item.get("birim");
                                if (unit == null) {
                                    unit = "";
                                }
                                final String string2 = sb4.append(unit).toString();
                                final Object amount = item.get("miktar");
                                Number n4;
                                if (amount instanceof Number) {
                                    n4 = (Number)amount;
                                }
                                else {
                                    n4 = null;
                                }
                                // A missing or non-numeric quantity is treated as 0.0, so such
                                // items share the other color with empty or negative stock.
                                card3.addView(PatronUtils.createLabel(patronActivity, string2, 14.0f, (((n4 != null) ? n4.doubleValue() : 0.0) <= 0.0) ? -4645860 : -15198181, 8));
                            }
                        }
                        final ArrayList notes = PatronUtils.toMapList(firm.get("notlar"));
                        final TextView textView3 = PatronUtils.createTextView(patronActivity, "Notlar", 14.0f, -11382181, true);
                        textView3.setPadding(0, PatronUtils.dp(patronActivity, 8), 0, 0);
                        card3.addView(textView3);
                        // The notes heading is added even when there are no notes. A note takes
                        // the other color only when its numeric "kalan" is 0 or below; a note
                        // without "tarih" gets no date suffix at all.
                        for (final Map note : (List<Map>)notes) {
                            final Object remaining = note.get("kalan");
                            Number n6;
                            if (remaining instanceof Number) {
                                n6 = (Number)remaining;
                            }
                            else {
                                n6 = null;
                            }
                            Integer daysLeft;
                            if (n6 != null) {
                                daysLeft = n6.intValue();
                            }
                            else {
                                daysLeft = null;
                            }
                            final StringBuilder sb5 = new StringBuilder("• ").append(note.get("metin"));
                            final Object date = note.get("tarih");
                            final View label2 = PatronUtils.createLabel(patronActivity, sb5.append((date != null) ? " — ".concat(PatronUtils.formatDateLabel(date.toString(), daysLeft)) : "").toString(), 14.0f, (daysLeft != null && daysLeft.intValue() <= 0) ? -4645860 : -15198181, 8);
                            // Tapping a note passes the screen code, the firm code and the note
                            // map on. The firm code came from String.valueOf, so a firm without
                            // "kod" is passed as the text "null".
                            label2.setOnClickListener(new DispatchingClickListener(patronActivity, code, firmCode, note));
                            card3.addView(label2);
                        }
                        // Each firm card ends with an add-note button bound to that firm's code
                        // through the mode-2 PatronClickListener.
                        final Button button2 = new Button(patronActivity);
                        button2.setText("+ Not ekle");
                        button2.setAllCaps(false);
                        button2.setOnClickListener(new PatronClickListener((byte)2, patronActivity, firmCode));
                        card3.addView(button2);
                        linearLayout.addView(card3);
                    }
                }
            }
        }
        catch (final Throwable thrown) {
            // Rethrows the throwable with its original type, so callers see the real JSONException
            // or runtime error rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * A tap on the listing that is already selected opens its detail, and the selection is
     * compared by reference. A point holding several listings shows a chooser. Otherwise the
     * tapped listing becomes the selection and the map overlays are redrawn.
     */
    // A pickup pin of the listing map (mode 22).
    @Override
    public boolean onMarkerClick(final org.osmdroid.views.overlay.Marker marker, final org.osmdroid.views.MapView mapView) {
        // Returning true tells osmdroid the tap was consumed, so no other overlay handles it.
        onSelectionChanged();
        return true;
    }

    /**
     * Mode-22 state: owner is the listing screen, value is the tapped listing and extra holds
     * every listing at that point. The selection check comes before the count check. So once a
     * listing is selected, another tap on its pin opens the detail even when the point holds
     * several listings.
     */
    public void onSelectionChanged() {
        final PaketIlanlariActivity paketIlanlariActivity = (PaketIlanlariActivity)this.owner;
        final Map map = (Map)this.value;
        final List list = (List)this.extra;
        if (paketIlanlariActivity.selectedListing == map) {
            paketIlanlariActivity.openDetail(map);
        }
        else if (list.size() > 1) {
            final DialogBuilder builder = new DialogBuilder(paketIlanlariActivity);
            final String title = "Bu noktada " + list.size() + " ilan";
            ((DialogParams)builder.params).title = title;
            // Chooser rows are built in list order, so the index ClickHandler receives matches the
            // position in extra. Each row joins the firm name (or a default when "firmaAdi" is
            // missing), the price formatted by formatPriceWithVat and, only when "km" is numeric,
            // the distance, such as " · 2.5 km".
            final ArrayList items = new ArrayList(CollectionUtils.sizeOrDefault(list));
            for (final Map listing : (List<Map>)list) {
                final StringBuilder sb = new StringBuilder();
                Object name;
                if ((name = listing.get("firmaAdi")) == null) {
                    name = "İşletme";
                }
                final StringBuilder sb2 = sb.append(name).append(" · ").append(PaketIlanlariActivity.formatPriceWithVat(listing.get("ucret")));
                final Object km = listing.get("km");
                Number n;
                if (km instanceof Number) {
                    n = (Number)km;
                }
                else {
                    n = null;
                }
                items.add(sb2.append((n != null) ? (" · " + n + " km") : "").toString());
            }
            builder.setItems((CharSequence[])items.toArray(new String[0]), new ClickHandler(paketIlanlariActivity, list, (byte)22));
            builder.show();
        }
        else {
            paketIlanlariActivity.selectedListing = map;
            paketIlanlariActivity.refreshMapOverlays();
        }
    }
    
    /**
     * Database callbacks for the event store, which is always in owner. Mode 27 reads event rows
     * from a cursor, mode 28 inserts one event, and every other mode builds the metrics report
     * from a cursor of dropped-event counts.
     */
    @Override
    public Object apply(final Object o) {
        // Read once because both the insert path and the reason-code mapping use CACHE_FULL.
        final DropReason cacheFull = DropReason.CACHE_FULL;
        final EventStoreDb eventStoreDb = (EventStoreDb)this.owner;
        switch (this.mode) {
            case 27: {
                final ArrayList events = (ArrayList)this.value;
                final ContextFactory transportContext = (ContextFactory)this.extra;
                final Cursor cursor = (Cursor)o;
                // Columns are read by position: 0 id, 1 transport name, 2 event time, 3 uptime, 4
                // payload encoding, 5 inline payload, 6 code, 7 inline flag. Changing the query's
                // column order breaks every read below. Each row is appended to the caller's list,
                // so the branch returns null.
                while (cursor.moveToNext()) {
                    final long eventId = cursor.getLong(0);
                    final int inline = (cursor.getInt(7) != 0) ? 1 : 0;
                    final StoredEvent.Builder builder = new StoredEvent.Builder();
                    builder.metadata = new HashMap<>();
                    final String transportName = cursor.getString(1);
                    // A row without a transport name triggers Errors.nullPointer. If that call
                    // returns, break stops reading later rows, and the rows already added stay in
                    // the list.
                    if (transportName == null) {
                        Errors.nullPointer("Null transportName");
                        break;
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline != 0) {
                        final String encodingName = cursor.getString(4);
                        // A null encoding column falls back to EventStoreDb.DEFAULT_ENCODING. The
                        // same rule is repeated on the chunked path below.
                        final PayloadEncoding encoding = (encodingName == null) ? EventStoreDb.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        final byte[] blob = cursor.getBlob(5);
                        builder.payload = new PayloadBytes(encoding, blob);
                    }
                    else {
                        final String encodingName = cursor.getString(4);
                        final PayloadEncoding encoding = (encodingName == null) ? EventStoreDb.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // A payload that is not inline is stored as one event_payloads row per
                        // chunk. The chunks are read in sequence_num order, so joining them
                        // rebuilds the bytes. Sizes are summed first to allocate a single array,
                        // then copied in: chunks of 1000, 1000 and 500 bytes fill a 2500-byte
                        // array at offsets 0, 1000 and 2000. The chunk cursor is closed in finally
                        // even when reading fails.
                        final Cursor query = eventStoreDb.getDatabase().query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(eventId) }, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            final ArrayList chunks = new ArrayList();
                            int total = 0;
                            while (query.moveToNext()) {
                                final byte[] blob = query.getBlob(0);
                                chunks.add(blob);
                                total += blob.length;
                            }
                            bytes = new byte[total];
                            int offset = 0;
                            for (int j = 0; j < chunks.size(); ++j) {
                                final byte[] chunk = (byte[])chunks.get(j);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        }
                        finally {
                            query.close();
                        }
                        builder.payload = new PayloadBytes(encoding, bytes);
                    }
                    // The code column may be NULL. In that case the builder's code is left unset
                    // instead of reading 0.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    final StoredEvent event = builder.build();
                    events.add(new StoredEventRecord(eventId, transportContext, event));
                }
                return null;
            }
            case 28: {
                final StoredEvent event = (StoredEvent)this.value;
                final PayloadBytes payload = event.payload;
                final String transportName = event.transportName;
                final ContextFactory transportContext = (ContextFactory)this.extra;
                final SQLiteDatabase database = (SQLiteDatabase)o;
                final Integer zero = 0;
                // Database size is page_size times page_count: 4096-byte pages times 2500 pages
                // gives 10,240,000 bytes. At or above maxStorageSizeInBytes nothing is written,
                // one CACHE_FULL drop is recorded for the transport name, and -1 is returned
                // instead of a row id.
                final long pageCount = eventStoreDb.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                final long size = eventStoreDb.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                final StoreLimits limits = eventStoreDb.config;
                Long result;
                if (size >= limits.maxStorageSizeInBytes) {
                    eventStoreDb.recordLogEventDropped(1L, cacheFull, transportName);
                    result = -1L;
                }
                else {
                    // An existing transport context row is reused. Otherwise one is inserted with
                    // next_request_ms 0 and, when extras exist, the extras in Base64 with default
                    // flags, so each context is stored once and shared by its events.
                    final Long existingId = EventStoreDb.getTransportContextId(database, transportContext);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId;
                    }
                    else {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.backendName);
                        contentValues.put("priority", Integer.valueOf(PriorityConverter.toInt(transportContext.priority)));
                        contentValues.put("next_request_ms", zero);
                        final byte[] extras = transportContext.extras;
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contentValues);
                    }
                    final int maxBlobSize = limits.maxBlobByteSizePerRow;
                    final byte[] bytes = payload.bytes;
                    // A payload no larger than maxBlobByteSizePerRow is stored inline in the
                    // events row. A larger one leaves an empty payload there and is split into
                    // event_payloads rows, which mode 27 joins back together.
                    final boolean inline = bytes.length <= maxBlobSize;
                    final ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(contextId));
                    contentValues2.put("transport_name", transportName);
                    contentValues2.put("timestamp_ms", Long.valueOf(event.eventMillis));
                    contentValues2.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                    contentValues2.put("payload_encoding", payload.encoding.name);
                    contentValues2.put("code", event.code);
                    contentValues2.put("num_attempts", zero);
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    contentValues2.put("payload", inline ? bytes : new byte[0]);
                    final long insert = database.insert("events", null, contentValues2);
                    if (!inline) {
                        // The chunk count is the ceiling of length over the limit, and
                        // sequence_num starts at 1. With a 1000-byte limit and 2500 bytes, three
                        // rows hold bytes 0–999, 1000–1999 and 2000–2499. The events row is
                        // inserted first because each chunk and metadata row stores its id.
                        final int chunkCount = (int)Math.ceil((double)bytes.length / maxBlobSize);
                        for (int i = 1; i <= chunkCount; ++i) {
                            final byte[] copyOfRange = Arrays.copyOfRange(bytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bytes.length));
                            final ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(i));
                            contentValues3.put("bytes", copyOfRange);
                            database.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row carrying the new
                    // event id, with key and value stored as strings.
                    for (final Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
                        final Map.Entry entry = (Map.Entry)iterator.next();
                        final ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String)entry.getKey());
                        contentValues4.put("value", (String)entry.getValue());
                        database.insert("event_metadata", null, contentValues4);
                    }
                    result = insert;
                }
                return result;
            }
            // Builds the metrics report. value is the map used to group counts by log source, and
            // extra is the ShiftDao whose fields collect the window, the source stats, the storage
            // figures and the namespace before the report is created from them.
            default: {
                final HashMap map = (HashMap)this.value;
                final ShiftDao metricsBuilder = (ShiftDao)this.extra;
                final ArrayList sourceMetrics = (ArrayList)metricsBuilder.logSourceMetrics;
                final Cursor cursor = (Cursor)o;
                // Cursor columns are 0 log source, 1 reason code and 2 count. Codes 1 to 6 map to
                // named reasons and 0 to REASON_UNKNOWN. Any other code is logged and also counted
                // as REASON_UNKNOWN, so a row with code 9 still contributes its count.
                while (cursor.moveToNext()) {
                    final String logSource = cursor.getString(0);
                    final int reasonCode = cursor.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        }
                        else if (reasonCode == 2) {
                            reason = cacheFull;
                        }
                        else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        }
                        else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        }
                        else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD;
                        }
                        else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR;
                        }
                        else {
                            TransportLog.log("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                        }
                    }
                    final long count = cursor.getLong(2);
                    // The first row for a source creates its list. Two rows for one source with
                    // different reasons therefore end as two DroppedEventCount entries under the
                    // same key.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList<>());
                    }
                    ((List)map.get(logSource)).add(new DroppedEventCount(count, reason));
                }
                // Each source's list is wrapped as unmodifiable before it is attached to its
                // SourceDropStats in logSourceMetrics.
                for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                    new ArrayList<>();
                    final String key = (String)entry.getKey();
                    final List dropped = Collections.unmodifiableList((List)entry.getValue());
                    sourceMetrics.add(new SourceDropStats(key, dropped));
                }
                final long now = eventStoreDb.clock.getTime();
                final SQLiteDatabase database = eventStoreDb.getDatabase();
                // The upload window runs from the stored last_metrics_upload_ms to the clock's
                // current time. getLong is called without checking moveToNext, so this query
                // expects global_log_event_state to hold a row.
                database.beginTransaction();
                UploadWindow uploadWindow;
                try {
                    final Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        final long lastUpload = rawQuery.getLong(0);
                        uploadWindow = new UploadWindow(lastUpload, now);
                    }
                    finally {
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                metricsBuilder.window = uploadWindow;
                // Current size is computed the same way as in mode 28, but the maximum reported
                // comes from StoreLimits.DEFAULT rather than eventStoreDb.config.
                final long pageCount = eventStoreDb.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                final long size = eventStoreDb.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                final long maxSize = StoreLimits.DEFAULT.maxStorageSizeInBytes;
                final SourceFactory storage = new SourceFactory(size, maxSize);
                metricsBuilder.globalMetrics = new SourceHolder(storage);
                metricsBuilder.appNamespace = (String)eventStoreDb.packageNameProvider.get();
                return new MetricsReport((UploadWindow)metricsBuilder.window, Collections.unmodifiableList(sourceMetrics), (SourceHolder)metricsBuilder.globalMetrics, (String)metricsBuilder.appNamespace);
            }
        }
    }

    /**
     * Completion callbacks that read a Task2 whether it succeeded or failed. Modes 1, 2, 16, 17
     * and 20 have their own branches, and every other mode takes the default branch.
     */
    @Override
    public void onTaskComplete(final Task2 task) {
        ArrayList profiles = null;
        switch (this.mode) {
            case 1: {
                final AyarlarActivity ayarlarActivity = (AyarlarActivity)this.extra;
                final Task2 previousTask = (Task2)this.owner;
                final LinearLayout linearLayout = (LinearLayout)this.value;
                // Mode 1 starts the "paket_ilani_kosullari" call. When that call completes, a
                // mode-0 ScreenTaskCallback receives the earlier task from owner, this completed
                // task and the layout.
                ApiClient2.call("paket_ilani_kosullari", new JSONObject()).addOnCompleteListener(new ScreenTaskCallback(ayarlarActivity, previousTask, task, linearLayout, (byte)0));
                return;
            }
            case 2: {
                final AyarlarActivity ayarlarActivity = (AyarlarActivity)this.extra;
                final ArrayList current = (ArrayList)this.owner;
                final LinearLayout linearLayout = (LinearLayout)this.value;
                if (!ayarlarActivity.isFinishing()) {
                    // Entries of "profiller" are collected through FormHelpers.addNextAsString.
                    // When the result is not a map or holds no list there, renderProfiles receives
                    // null instead of an empty list, along with the current list from owner.
                    final Object result = task.getResult();
                    Map map;
                    if (result instanceof Map) {
                        map = (Map)result;
                    }
                    else {
                        map = null;
                    }
                    Object profilesValue;
                    if (map != null) {
                        profilesValue = map.get("profiller");
                    }
                    else {
                        profilesValue = null;
                    }
                    List list;
                    if (profilesValue instanceof List) {
                        list = (List)profilesValue;
                    }
                    else {
                        list = null;
                    }
                    if (list != null) {
                        profiles = new ArrayList(CollectionUtils.sizeOrDefault(list));
                        final Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            FormHelpers.addNextAsString(iterator, profiles);
                        }
                    }
                    AyarlarActivity.renderProfiles(linearLayout, ayarlarActivity, current, profiles);
                }
                return;
            }
            // Mode 16 resolves the listener directly on success, or on a failure whose cause is
            // not an AuthorizationException; a failed task without an exception gets a Notice. An
            // authorization failure instead rewrites each path on its own. The shared counter
            // starts at the path count, so the last mode-17 callback resolves the listener. An
            // empty map resolves at once because no callback would ever run.
            case 16: {
                final Listener listener = (Listener)this.owner;
                final Map map = (Map)this.value;
                final DataStore dataStore = (DataStore)this.extra;
                final Exception exception = task.getException();
                if (task.isSuccessful()) {
                    listener.setResult(null);
                }
                else if (!(((exception != null) ? exception.getCause() : null) instanceof AuthorizationException)) {
                    listener.setException((exception == null) ? new Notice("Yazım başarısız", null, 6) : exception);
                }
                else {
                    Log.w("VeriSupabase", "Toplu yazım yetkiye takıldı, yollar tek tek yazılıyor: " + map.keySet());
                    final Counter counter = new Counter();
                    final int size = counter.value = map.size();
                    final Adapter firstError = new Adapter();
                    if (size == 0) {
                        listener.setResult(null);
                    }
                    for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        final String key = (String)entry.getKey();
                        final Object entryValue = entry.getValue();
                        dataStore.child(key).setValue(entryValue).addOnCompleteListener(new CallbackDispatcher(listener, firstError, counter, (byte)17));
                    }
                }
                return;
            }
            // Runs once per rewritten path. Synchronizing on the shared listener keeps the
            // first-error check and the decrement from interleaving between callbacks. Only the
            // first failure is kept. With three paths where the second fails, the last completion
            // resolves the listener with the second path's exception.
            case 17: {
                final Listener listener = (Listener)this.owner;
                final Adapter firstError = (Adapter)this.value;
                final Counter counter = (Counter)this.extra;
                synchronized (listener) {
                    if (!task.isSuccessful() && firstError.value == null) {
                        firstError.value = task.getException();
                    }
                    if (--counter.value == 0) {
                        final Exception error = (Exception)firstError.value;
                        if (error != null) {
                            listener.setException(error);
                        }
                        else {
                            listener.setResult(null);
                        }
                    }
                }
                return;
            }
            // The intro dialog is shown only when the task succeeded, its result does not contain
            // "tanitim:profiller", and there is at least one page; a non-list result counts as
            // nothing seen. In every other case, including a failed task, nextStep runs at once. A
            // finishing activity does neither.
            case 20: {
                final Activity activity = (Activity)this.owner;
                final List pages = (List)this.value;
                final PatronSessionTask nextStep = (PatronSessionTask)this.extra;
                if (!activity.isFinishing()) {
                    if (task.isSuccessful()) {
                        final Object result = task.getResult();
                        List seen;
                        if (result instanceof List) {
                            seen = (List)result;
                        }
                        else {
                            seen = null;
                        }
                        if ((seen == null || !seen.contains("tanitim:profiller")) && !pages.isEmpty()) {
                            // The page index, the three text views and the dialog reference are
                            // shared between the touch listener and the show listener. The dialog
                            // cannot be cancelled, and its three buttons are created here with
                            // null click listeners.
                            final Counter pageIndex = new Counter();
                            final TextView stepView = new TextView(activity);
                            stepView.setTextSize(12.0f);
                            stepView.setTextColor(-16484265);
                            final TextView titleView = new TextView(activity);
                            titleView.setTextSize(20.0f);
                            titleView.setTypeface(null, 1);
                            titleView.setPadding(0, 8, 0, 8);
                            final TextView bodyView = new TextView(activity);
                            bodyView.setTextSize(16.0f);
                            bodyView.setLineSpacing(0.0f, 1.2f);
                            final LinearLayout layout = FormHelpers.createLayout(activity, 1);
                            layout.setPadding(64, 48, 64, 16);
                            layout.addView(stepView);
                            layout.addView(titleView);
                            layout.addView(bodyView);
                            final Adapter dialogRef = new Adapter();
                            final FloatHolder touchStart = new FloatHolder();
                            layout.setOnTouchListener(new IntroTouchListener(touchStart, pageIndex, pages, stepView, titleView, bodyView, dialogRef));
                            final Dialog dialog = new AlertDialog.Builder(activity).setView(layout).setCancelable(false).setPositiveButton("İleri", null).setNeutralButton("Geri", null).setNegativeButton("Atla", null).create();
                            // The reference is filled before the show listener is attached and
                            // before show is called, so either listener finds the dialog when it
                            // runs.
                            dialogRef.value = dialog;
                            dialog.setOnShowListener(new IntroShowListener(dialogRef, pageIndex, pages, stepView, titleView, bodyView, nextStep));
                            ((AlertDialog)dialogRef.value).show();
                            return;
                        }
                    }
                    nextStep.execute();
                }
                return;
            }
            // On failure, shows a long toast of a fixed text plus the described error and passes
            // FALSE to the handler. On success, starts a mode-19 SwitchTask on a new thread with
            // the application context and the string from extra. The handler travels on inside a
            // mode-17 ActionRunnable.
            default: {
                final Context context = (Activity)this.owner;
                final ActionHandler3 actionHandler3 = (ActionHandler3)this.value;
                final String s = (String)this.extra;
                if (!task.isSuccessful()) {
                    ToastUtil.show(context, "Paket reddedilemedi: ".concat(ErrorMessages.describe(task.getException())), 1);
                    actionHandler3.apply2(Boolean.FALSE);
                }
                else {
                    final Context applicationContext = context.getApplicationContext();
                    final ActionRunnable onDone = new ActionRunnable(context, actionHandler3, (byte)17);
                    new Thread(new SwitchTask(applicationContext, s, onDone, (byte)19)).start();
                }
                return;
            }
        }
    }

    /**
     * Stores a newly fetched messaging token and announces it when it changed. The key is the
     * app's persistence key (empty for the default app), then "|T|", the scope string from value
     * and "|*", so the default app with scope s uses "|T|s|*". The write is synchronized on the
     * store and uses commit, which finishes before returning. Nothing is written when encode
     * returns null.
     */
    @Override
    public Task2 onTokenResult(final Object o) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.owner;
        final String s = (String)this.value;
        final PreviousToken previousToken = (PreviousToken)this.extra;
        final String token = (String)o;
        final TokenStore store = FirebaseMessaging.getStore(firebaseMessaging.context);
        final AppHandle app = firebaseMessaging.firebaseApp;
        app.checkNotDeleted();
        final String subtype = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        final String appVersion = firebaseMessaging.metadata.getAppVersionCode();
        synchronized (store) {
            final String encoded = PreviousToken.encode(System.currentTimeMillis(), token, appVersion);
            if (encoded != null) {
                final SharedPreferences.Editor edit = ((SharedPreferences)store.prefs).edit();
                edit.putString(new StringBuilder(subtype).append("|T|").append(s).append("|*").toString(), encoded);
                edit.commit();
            }
        }
        // NEW_TOKEN is processed only for the default app, and only when there was no previous
        // token or its text differs, so refreshing to the same token sends nothing. The returned
        // task is already complete and holds the token.
        if (previousToken == null || !token.equals((String)previousToken.token)) {
            final AppHandle app2 = firebaseMessaging.firebaseApp;
            app2.checkNotDeleted();
            if ("[DEFAULT]".equals(app2.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    app2.checkNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app2.name);
                }
                final Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new BroadcastProcessor(firebaseMessaging.context, (byte)1).process(intent);
            }
        }
        return TaskFactory.forResult(token);
    }
    
    @Override
    public Object invoke(final Object items, final Object callback) {
        // Shows a confirmation whose text gives the line count and the total. The total is each
        // quantity, which must be a Number, times its price from value, with a missing price
        // counting as 0. Quantities {a: 2, b: 3} with prices {a: 10.0} give 20.0 over 2 lines.
        // Confirming runs a mode-10 ActionTask with the string from extra, the items and the
        // callback.
        final BaseActivity activity = (FirmalarActivity)this.owner;
        final LinkedHashMap prices = (LinkedHashMap)this.value;
        final String s = (String)this.extra;
        final Map map = (Map)items;
        final Task task = (Task)callback;
        final Iterator iterator = map.entrySet().iterator();
        double total = 0.0;
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            final Double price = (Double)prices.get(entry.getKey());
            final double unitPrice = (price != null) ? price.doubleValue() : 0.0;
            total += ((Number)entry.getValue()).doubleValue() * unitPrice;
        }
        final int size = map.size();
        final Double boxedTotal = total;
        activity.confirm(size + " kalem · " + BaseActivity.formatMoney(boxedTotal) + " talep gönderilsin mi?", "Gönder", new ActionTask(activity, s, map, task, (byte)10));
        return UnitValue.INSTANCE;
    }
    
    /**
     * Stores one event, then schedules work for its transport context. The insert is this class's
     * mode 28, handed to eventStore.inTransaction, which supplies the database that branch writes
     * to. Scheduling comes after the insert call returns, so it follows the write.
     */
    @Override
    public Object storeEvent() {
        final EventScheduler scheduler = (EventScheduler)this.owner;
        final ContextFactory transportContext = (ContextFactory)this.value;
        final StoredEvent event = (StoredEvent)this.extra;
        final EventStoreDb eventStore = scheduler.eventStore;
        final EventPriority priority = transportContext.priority;
        final String name = event.transportName;
        final String destination = transportContext.backendName;
        if (Log.isLoggable("TRuntime.SQLiteEventStore", 3)) {
            Log.d("TRuntime.SQLiteEventStore", "Storing event with priority=" + priority + ", name=" + name + " for destination " + destination);
        }
        eventStore.inTransaction(new CallbackDispatcher(eventStore, event, transportContext, (byte)28));
        scheduler.workScheduler.schedule(transportContext, 1, false);
        return null;
    }
    
    /**
     * Success callbacks for the remaining modes, most of which render a server response. Most
     * branches check isFinishing first, so a result that arrives after the screen closes changes
     * nothing. maps starts as the shared empty list and suffix as empty text, and branches use
     * them as defaults.
     */
    @Override
    public void onSuccess(final Object o) {
        List maps = EmptyLists.INSTANCE;
        String suffix = "";
        switch (this.mode) {
            case 3: {
                // Runs the task from owner before anything else, then passes the list built from
                // "profiller" to the callback, with a null source when the response is not a map,
                // and shows a fixed message.
                final AyarlarActivity ayarlarActivity = (AyarlarActivity)this.extra;
                final Task task = (Task)this.owner;
                final ActionCallback2 actionCallback2 = (ActionCallback2)this.value;
                if (!ayarlarActivity.isFinishing()) {
                    task.run();
                    Map map;
                    if (o instanceof Map) {
                        map = (Map)o;
                    }
                    else {
                        map = null;
                    }
                    actionCallback2.accept(BaseActivity.toProfileList((map != null) ? map.get("profiller") : null));
                    ayarlarActivity.showMessage("Profil eklendi; geçmek için \"Geç\"e dokunun.");
                }
                return;
            }
            case 4: {
                final Activity activity = (Activity)this.owner;
                final String action = (String)this.value;
                final CompletionCallback completionCallback = (CompletionCallback)this.extra;
                if (!activity.isFinishing()) {
                    // The toast text depends only on whether the action equals "baslat"; any other
                    // action gets the second text. A non-list response yields an empty list, and
                    // only map items reach onComplete.
                    ToastUtil.show(activity, action.equals("baslat") ? "Vardiyaya girdiniz" : "Vardiyadan çıktınız", 0);
                    List list;
                    if (o instanceof List) {
                        list = (List)o;
                    }
                    else {
                        list = null;
                    }
                    final Iterable iterable = (list != null) ? list : maps;
                    final ArrayList shifts = new ArrayList();
                    for (final Object item : iterable) {
                        if (item instanceof Map) {
                            shifts.add(item);
                        }
                    }
                    completionCallback.onComplete(shifts);
                }
                return;
            }
            case 5: {
                final Activity activity = (Activity)this.owner;
                final String action = (String)this.value;
                final Task task = (Task)this.extra;
                // Works as a switch on the action string: each hash check is confirmed with
                // equals. "ekle", "sil" and "reddet" each get their own message, and any other
                // action, including a hash collision, gets the fallback. The toast is shown even
                // when the activity is finishing; only the task is skipped.
                final int hashCode = action.hashCode();
                String message;
                if (hashCode != -934890014) {
                    if (hashCode != 113878) {
                        if (hashCode == 3115167 && action.equals("ekle")) {
                            message = "Cihaz eklendi";
                        }
                        else {
                            message = "Ana cihaz değişti";
                        }
                    }
                    else if (action.equals("sil")) {
                        message = "Cihaz silindi";
                    }
                    else {
                        message = "Ana cihaz değişti";
                    }
                }
                else if (action.equals("reddet")) {
                    message = "Reddedildi";
                }
                else {
                    message = "Ana cihaz değişti";
                }
                Toast.makeText(activity, message, 0).show();
                if (!activity.isFinishing()) {
                    task.run();
                }
                return;
            }
            case 9: {
                // Lists the map entries of "aracilar". A missing or non-list value leaves maps as
                // the empty default, which shows the fixed empty-list text. Besides isFinishing,
                // this branch also requires that the activity is not destroyed.
                final Activity activity = (FirmalarimActivity)this.owner;
                final ViewGroup container = (LinearLayout)this.value;
                final Adapter adapter = (Adapter)this.extra;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Map map;
                    if (o instanceof Map) {
                        map = (Map)o;
                    }
                    else {
                        map = null;
                    }
                    Object brokersValue;
                    if (map != null) {
                        brokersValue = map.get("aracilar");
                    }
                    else {
                        brokersValue = null;
                    }
                    List list;
                    if (brokersValue instanceof List) {
                        list = (List)brokersValue;
                    }
                    else {
                        list = null;
                    }
                    ArrayList brokers;
                    if (list != null) {
                        brokers = new ArrayList();
                        for (final Object item : list) {
                            Map broker;
                            if (item instanceof Map) {
                                broker = (Map)item;
                            }
                            else {
                                broker = null;
                            }
                            if (broker != null) {
                                brokers.add(broker);
                            }
                        }
                    }
                    else {
                        brokers = null;
                    }
                    if (brokers != null) {
                        maps = brokers;
                    }
                    container.removeAllViews();
                    if (maps.isEmpty()) {
                        final TextView textView = new TextView(activity);
                        textView.setText("Şehrinizde aracı firma bulunamadı.");
                        textView.setTextColor(-7829368);
                        container.addView(textView);
                    }
                    // Entries without "kod" are skipped, and a missing "ad" shows the code
                    // instead. A numeric "puan" is appended after a star. An entry whose "bagli"
                    // is TRUE gets a suffix and a disabled button.
                    for (final Map broker : (List<Map>)maps) {
                        final Object codeValue = broker.get("kod");
                        if (codeValue != null) {
                            final String code = codeValue.toString();
                            if (code == null) {
                                continue;
                            }
                            final Object nameValue = broker.get("ad");
                            String name;
                            if (nameValue == null || (name = nameValue.toString()) == null) {
                                name = code;
                            }
                            final boolean linked = Checks.equal(broker.get("bagli"), Boolean.TRUE);
                            final Button button = new Button(activity);
                            final StringBuilder sb = new StringBuilder(name);
                            final Object scoreValue = broker.get("puan");
                            Number score;
                            if (scoreValue instanceof Number) {
                                score = (Number)scoreValue;
                            }
                            else {
                                score = null;
                            }
                            button.setText(sb.append((score != null) ? (" · ★ " + score) : "").append(linked ? " (bağlısınız)" : "").toString());
                            button.setAllCaps(false);
                            button.setEnabled(!linked);
                            button.setOnClickListener(new ClickDispatcher3(activity, name, adapter, code, (byte)5));
                            container.addView(button);
                        }
                    }
                }
                return;
            }
            case 10: {
                // Shows a toast of the request's display name plus a fixed suffix, then runs the
                // task from extra, without any finishing check.
                final FirmalarimActivity firmalarimActivity = (FirmalarimActivity)this.owner;
                final Map request = (Map)this.value;
                final Task task = (Task)this.extra;
                ToastUtil.show(firmalarimActivity, FirmalarimActivity.getDisplayName(request).concat(" talebi silindi"), 0);
                task.run();
                return;
            }
            // Rebuilds the firms container from the response. It first adds one card per
            // "gorevler" assignment, then a card for each "firmalar" firm that has no assignment
            // in its group, then an empty-state line when nothing at all exists, and finally the
            // pending requests. A non-map response becomes an empty map, so the header and empty
            // state still render. The map is also kept as the activity's quota.
            case 11: {
                final FirmalarimActivity firmalarimActivity = (FirmalarimActivity)this.owner;
                final JsonNode jsonNode = (JsonNode)this.value;
                final List pending = (List)this.extra;
                if (!firmalarimActivity.isFinishing() && !firmalarimActivity.isDestroyed()) {
                    final ViewGroup containerFirmalar = firmalarimActivity.firmalarContainer;
                    containerFirmalar.removeAllViews();
                    Map map;
                    if (o instanceof Map) {
                        map = (Map)o;
                    }
                    else {
                        map = null;
                    }
                    if (map == null) {
                        map = EmptyMaps.INSTANCE;
                    }
                    final boolean noPending = pending.isEmpty();
                    firmalarimActivity.quota = map;
                    final Object tasksValue = map.get("gorevler");
                    List taskList;
                    if (tasksValue instanceof List) {
                        taskList = (List)tasksValue;
                    }
                    else {
                        taskList = null;
                    }
                    List assignments;
                    if (taskList != null) {
                        final ArrayList filtered = new ArrayList();
                        assignments = filtered;
                        for (final Object item : taskList) {
                            Map entry;
                            if (item instanceof Map) {
                                entry = (Map)item;
                            }
                            else {
                                entry = null;
                            }
                            if (entry != null) {
                                filtered.add(entry);
                            }
                        }
                    }
                    else {
                        assignments = null;
                    }
                    // Order matters here. assignments falls back to maps while maps is still the
                    // empty default, and only afterwards is maps replaced by the firm list.
                    // Swapping these steps would make a response without "gorevler" render its
                    // firms as assignments.
                    if (assignments == null) {
                        assignments = maps;
                    }
                    final Object firmsValue = map.get("firmalar");
                    List firmList;
                    if (firmsValue instanceof List) {
                        firmList = (List)firmsValue;
                    }
                    else {
                        firmList = null;
                    }
                    ArrayList firms;
                    if (firmList != null) {
                        firms = new ArrayList();
                        for (final Object item : firmList) {
                            Map entry;
                            if (item instanceof Map) {
                                entry = (Map)item;
                            }
                            else {
                                entry = null;
                            }
                            if (entry != null) {
                                firms.add(entry);
                            }
                        }
                    }
                    else {
                        firms = null;
                    }
                    if (firms != null) {
                        maps = firms;
                    }
                    // Sizes passed to the helpers are scaled by screen density: the 6-unit header
                    // padding becomes 18 px at density 3.0.
                    final float density = firmalarimActivity.getResources().getDisplayMetrics().density;
                    final ViewGroup containerFirmalar2 = firmalarimActivity.firmalarContainer;
                    final TextView header = FirmalarimActivity.createTextView(firmalarimActivity, density, "Görevlerim", 16.0f, -14540254, 32);
                    header.setPadding(0, 0, 0, (int)(6.0f * density));
                    containerFirmalar2.addView(header);
                    // shownGroups lets the select button appear only on the first card of a group,
                    // since Set.add returns false for repeats. The button also needs a hat index
                    // that is non-null and not 1.
                    final HashSet shownGroups = new HashSet();
                    for (final Map assignment : (List<Map>)assignments) {
                        final Object groupValue = assignment.get("grup");
                        if (groupValue != null) {
                            final String group = groupValue.toString();
                            if (group != null) {
                                final LinearLayout card = FirmalarimActivity.addCard(firmalarimActivity, density);
                                final Object onShift = assignment.get("mesaide");
                                final Boolean yes = Boolean.TRUE;
                                // The dot color follows "mesaide" compared with TRUE. The label
                                // starts with "no" truncated to an integer, so 2.0 gives "2.
                                // görev", and a missing number leaves only the suffix.
                                final Integer color = Checks.equal(onShift, yes) ? -15293622 : -2349530;
                                final StringBuilder sb = new StringBuilder();
                                final Object numberValue = assignment.get("no");
                                Number number;
                                if (numberValue instanceof Number) {
                                    number = (Number)numberValue;
                                }
                                else {
                                    number = null;
                                }
                                final LinearLayout row = FirmalarimActivity.addDotRow(firmalarimActivity, density, card, color, sb.append((number != null) ? (Object)Integer.valueOf(number.intValue()) : "").append(". görev").toString());
                                final Integer hatIndex = FirmalarimActivity.findHatIndex(jsonNode, group);
                                if (hatIndex != null && hatIndex.intValue() != 1 && shownGroups.add(group)) {
                                    FirmalarimActivity.addButton(firmalarimActivity, row, "Seç", new IndexAction(firmalarimActivity, hatIndex, (byte)20));
                                }
                                FirmalarimActivity.addButton(firmalarimActivity, row, "Sil", new TaskRunner2(firmalarimActivity, jsonNode, assignment, (byte)19));
                                final Object chainValue = assignment.get("zincir");
                                String chain;
                                if (chainValue != null) {
                                    chain = chainValue.toString();
                                }
                                else {
                                    chain = null;
                                }
                                // A "zincir" text replaces the whole description. Otherwise a
                                // parenthesized suffix is added only for the work types
                                // "sigortali" and "esnaf". Group "kendi" gets a fixed line. Other
                                // groups join the group name and the target type with " · ",
                                // skipping nulls. A group broker always uses the fixed "kurye
                                // yönetim kurumu" label, and other types have underscores turned
                                // into spaces, so "a_b" reads "a b".
                                if (chain != null) {
                                    card.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, chain, 14.0f, -14540254, 96));
                                }
                                else {
                                    final boolean groupBroker = Checks.equal(assignment.get("grupAraci"), yes);
                                    final Object workType = assignment.get("calisma");
                                    String workLabel;
                                    if (Checks.equal(workType, "sigortali")) {
                                        workLabel = "sigortalı";
                                    }
                                    else if (Checks.equal(workType, "esnaf")) {
                                        workLabel = "esnaf";
                                    }
                                    else {
                                        workLabel = null;
                                    }
                                    String workSuffix;
                                    if (workLabel != null) {
                                        workSuffix = FormHelpers.concatWithChar(')', " (", workLabel);
                                    }
                                    else {
                                        workSuffix = "";
                                    }
                                    if (group.equals("kendi")) {
                                        card.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, "Şahıs firması · esnaf kurye".concat(workSuffix), 14.0f, -14540254, 96));
                                    }
                                    else {
                                        final StringBuilder sb2 = new StringBuilder();
                                        final Object groupNameValue = assignment.get("grupAd");
                                        final String groupName = (groupNameValue != null) ? groupNameValue.toString() : null;
                                        String targetType;
                                        if (!groupBroker) {
                                            final Object targetTypeValue = assignment.get("hedefTur");
                                            if (targetTypeValue == null) {
                                                targetType = null;
                                            }
                                            else if (!targetTypeValue.equals("kurye_firma")) {
                                                targetType = StringReplacer.replace(targetTypeValue.toString(), '_', ' ');
                                            }
                                            else {
                                                targetType = "kurye yönetim kurumu";
                                            }
                                        }
                                        else {
                                            targetType = "kurye yönetim kurumu";
                                        }
                                        card.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, FormHelpers.appendTwo(sb2, ListUtils3.joinToString(ArrayLists.nonNullList(new String[] { groupName, targetType }), " · ", null, 62), workSuffix), 14.0f, -14540254, 96));
                                    }
                                    // The arrow line with the target name and type is added only
                                    // for groups other than "kendi", and only when the assignment
                                    // is a group broker or its "tur" is not "firma". The type is
                                    // converted by the same rule as above.
                                    if (!group.equals("kendi") && (groupBroker || !Checks.equal(assignment.get("tur"), "firma"))) {
                                        final Object targetNameValue = assignment.get("hedefAd");
                                        final String targetName = (targetNameValue != null) ? targetNameValue.toString() : null;
                                        final Object targetTypeValue = assignment.get("hedefTur");
                                        card.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, "↳ ".concat(ListUtils3.joinToString(ArrayLists.nonNullList(new String[] { targetName, (targetTypeValue == null) ? null : (targetTypeValue.equals("kurye_firma") ? "kurye yönetim kurumu" : StringReplacer.replace(targetTypeValue.toString(), '_', ' ')) }), " · ", null, 62)), 0.0f, 0, 88));
                                    }
                                }
                                final Object jobsValue = assignment.get("isler");
                                List jobList;
                                if (jobsValue instanceof List) {
                                    jobList = (List)jobsValue;
                                }
                                else {
                                    jobList = null;
                                }
                                if (jobList != null) {
                                    final ArrayList jobs = new ArrayList();
                                    for (final Object item : jobList) {
                                        Map job;
                                        if (item instanceof Map) {
                                            job = (Map)item;
                                        }
                                        else {
                                            job = null;
                                        }
                                        if (job != null) {
                                            jobs.add(job);
                                        }
                                    }
                                    // Only jobs with a "bas" value are listed. Each shows "ad" (or
                                    // "firma" when "ad" is missing), the start, a dash and "bit";
                                    // a job without "bit" ends with a bare dash.
                                    final ArrayList startedJobs = new ArrayList();
                                    for (final Map job : (List<Map>)jobs) {
                                        if (job.get("bas") != null) {
                                            startedJobs.add(job);
                                        }
                                    }
                                    for (final Map job : (List<Map>)startedJobs) {
                                        final StringBuilder sb3 = new StringBuilder("↳ ");
                                        Object jobName = job.get("ad");
                                        if (jobName == null) {
                                            jobName = job.get("firma");
                                        }
                                        final StringBuilder sb4 = sb3.append(jobName).append(" · ").append(job.get("bas")).append('–');
                                        Object end = job.get("bit");
                                        if (end == null) {
                                            end = "";
                                        }
                                        card.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, sb4.append(end).toString(), 0.0f, 0, 88));
                                    }
                                }
                                // An extra small line is added when "bekliyor" is TRUE. Its
                                // placement after the jobs keeps it last on the card.
                                if (Checks.equal(assignment.get("bekliyor"), Boolean.TRUE)) {
                                    card.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, "Firmanın onayı bekleniyor", 12.0f, -4959479, 64));
                                }
                            }
                        }
                    }
                    // A firm is skipped as soon as any assignment's "grup" equals its code,
                    // because its work already has a card above; the labelled continue moves
                    // straight to the next firm. Each remaining firm gets a card with a delete
                    // action and a note that differs when "araci" is TRUE.
                    firmLoop:
                    for (final Map firm : (List<Map>)maps) {
                        final Object codeValue = firm.get("kod");
                        if (codeValue != null) {
                            final String code = codeValue.toString();
                            if (code != null) {
                                final Iterable iterable = assignments;
                                if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                                    for (final Map assignment : (Iterable<Map>)iterable) {
                                        if (Checks.equal(assignment.get("grup"), code)) {
                                            continue firmLoop;
                                        }
                                    }
                                }
                                final LinearLayout card = FirmalarimActivity.addCard(firmalarimActivity, density);
                                final Object nameValue = firm.get("ad");
                                String name;
                                if (nameValue == null || (name = nameValue.toString()) == null) {
                                    name = code;
                                }
                                FirmalarimActivity.addButton(firmalarimActivity, FirmalarimActivity.addDotRow(firmalarimActivity, density, card, null, name), "Sil", new ActionTask(firmalarimActivity, jsonNode, code, firm, (byte)11));
                                card.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, Checks.equal(firm.get("araci"), Boolean.TRUE) ? "aracı firması · henüz görev yok" : "görev yok", 12.0f, -7829368, 96));
                            }
                        }
                    }
                    // The empty-state line needs no assignments, no firms and no pending requests.
                    // noPending was captured before rendering began.
                    if (assignments.isEmpty() && maps.isEmpty() && noPending) {
                        final ViewGroup containerFirmalar3 = firmalarimActivity.firmalarContainer;
                        containerFirmalar3.addView(FirmalarimActivity.createTextView(firmalarimActivity, density, "Bağlı olduğunuz firma yok. Aşağıdaki \"Firma ekle\" ile ekleyin.", 0.0f, -7829368, 104));
                    }
                    firmalarimActivity.showPendingRequests(pending);
                    return;
                }
                return;
            }
            case 12: {
                // Every requested code is first set to null, so a firm missing from the response
                // ends with no score instead of an old one. Each map entry's "puan" is then
                // truncated to an int (4.7 becomes 4), and a non-numeric score stays null. A firm
                // without "kod" is stored under the key "null".
                final IlanlarActivity ilanlarActivity = (IlanlarActivity)this.owner;
                final ArrayList codes = (ArrayList)this.value;
                final LinkedHashMap linkedHashMap = (LinkedHashMap)this.extra;
                final boolean finishing = ilanlarActivity.isFinishing();
                final Map scores = ilanlarActivity.firmaPuanlari;
                if (!finishing) {
                    for (final Object code : codes) {
                        scores.put((String)code, null);
                    }
                    List list;
                    if (o instanceof List) {
                        list = (List)o;
                    }
                    else {
                        list = null;
                    }
                    final Iterable iterable = (list != null) ? list : maps;
                    final ArrayList firms = new ArrayList();
                    for (final Object item : iterable) {
                        if (item instanceof Map) {
                            firms.add(item);
                        }
                    }
                    for (final Map firm : (List<Map>)firms) {
                        final String code = String.valueOf(firm.get("kod"));
                        final Object scoreValue = firm.get("puan");
                        Number score;
                        if (scoreValue instanceof Number) {
                            score = (Number)scoreValue;
                        }
                        else {
                            score = null;
                        }
                        scores.put(code, (score != null) ? Integer.valueOf(score.intValue()) : null);
                    }
                    IlanlarActivity.applyCompanyScores(linkedHashMap, ilanlarActivity);
                }
                return;
            }
            case 13: {
                final Context context = (Activity)this.owner;
                final ProfessionGroup professionGroup = (ProfessionGroup)this.value;
                final ProfileActionCallable profileActionCallable = (ProfileActionCallable)this.extra;
                // If the stored active type equals this group's name, "aktif" is removed from the
                // "is_turu" preferences before the callable runs, so the active type no longer
                // names that group.
                if (JobTypeManager.getActiveType(context).equals(professionGroup.name)) {
                    context.getSharedPreferences("is_turu", 0).edit().remove("aktif").apply();
                }
                profileActionCallable.call();
                return;
            }
            case 14: {
                // A non-map response only runs the task from owner, and only when that task is
                // non-null. Otherwise the catalog and the types are parsed and both saved as JSON
                // strings in "is_turu". The active type is set, or set to null when "aktif" is
                // missing. The handler then receives the types first and the catalog second.
                final Task task = (Task)this.owner;
                final Context context = (Context)this.value;
                final ResultHandler resultHandler = (ResultHandler)this.extra;
                Map map;
                if (o instanceof Map) {
                    map = (Map)o;
                }
                else {
                    map = null;
                }
                if (map == null) {
                    if (task != null) {
                        task.run();
                    }
                }
                else {
                    final ArrayList catalog = JobTypeManager.parseJobTypeMaps(map.get("katalog"));
                    final ArrayList types = JobTypeManager.parseJobTypeMaps(map.get("turler"));
                    context.getSharedPreferences("is_turu", 0).edit().putString("katalog", JobTypeManager.toJson(catalog).toString()).putString("turler", JobTypeManager.toJson(types).toString()).apply();
                    final Object active = map.get("aktif");
                    JobTypeManager.setActiveType(context, (active != null) ? active.toString() : null);
                    resultHandler.confirmRequest(types, catalog);
                }
                return;
            }
            case 15: {
                // The message is "hata" or, failing that, "cakisma". The holder records whether
                // "cakisma" is present at all, and any message switches the text color. Without a
                // message, the line holds the days, the formatted amount, the description in
                // parentheses, then the deposit and the km limit, each only when above 0. With gun
                // 3, tutar 450, aciklama "x", depozito 0 and kmLimit 200 it reads "3 gün · <450>
                // (x) · 200 km dahil".
                final Activity activity = (KiralamaActivity)this.owner;
                final BooleanHolder booleanHolder = (BooleanHolder)this.extra;
                final TextView textView = (TextView)this.value;
                if (!activity.isFinishing()) {
                    Map map;
                    if (o instanceof Map) {
                        map = (Map)o;
                    }
                    else {
                        map = null;
                    }
                    if (map != null) {
                        String message = BaseActivity.textOrNull(map.get("hata"));
                        if (message == null) {
                            message = BaseActivity.textOrNull(map.get("cakisma"));
                        }
                        booleanHolder.value = (map.get("cakisma") != null);
                        final Object priceValue = map.get("fiyat");
                        Map price;
                        if (priceValue instanceof Map) {
                            price = (Map)priceValue;
                        }
                        else {
                            price = null;
                        }
                        textView.setTextColor((message != null) ? -4645860 : -9342598);
                        if (message == null) {
                            // When "fiyatYok" is TRUE, only the truncated day count and a fixed
                            // note are shown, and the price fields are not read.
                            if (Checks.equal(map.get("fiyatYok"), Boolean.TRUE)) {
                                message = ExceptionRegistry.appendLong(new StringBuilder(), (long)BaseActivity.toDouble(map.get("gun")), " gün · bu aracın fiyatı yok; fiyatı aşağıya yazın.");
                            }
                            else {
                                final StringBuilder sb = new StringBuilder().append((long)BaseActivity.toDouble(map.get("gun"))).append(" gün · ").append(BaseActivity.formatMoney((price != null) ? price.get("tutar") : null)).append(" (");
                                Object description;
                                if (price == null || (description = price.get("aciklama")) == null) {
                                    description = "";
                                }
                                final StringBuilder sb2 = sb.append(description).append(')');
                                Object deposit = map.get("depozito");
                                String depositText;
                                if (deposit != null) {
                                    if (!(BaseActivity.toDouble(deposit) > 0.0)) {
                                        deposit = null;
                                    }
                                    if (deposit != null) {
                                        depositText = " · depozito ".concat(BaseActivity.formatMoney(deposit));
                                    }
                                    else {
                                        depositText = "";
                                    }
                                }
                                else {
                                    depositText = "";
                                }
                                final StringBuilder sb3 = sb2.append(depositText);
                                Object kmLimit = map.get("kmLimit");
                                if (kmLimit != null) {
                                    if (!(BaseActivity.toDouble(kmLimit) > 0.0)) {
                                        kmLimit = null;
                                    }
                                    if (kmLimit != null) {
                                        suffix = ExceptionRegistry.appendLong(new StringBuilder(" · "), (long)BaseActivity.toDouble(kmLimit), " km dahil");
                                    }
                                }
                                message = sb3.append(suffix).toString();
                            }
                        }
                        textView.setText(message);
                    }
                }
                return;
            }
            case 18: {
                // Shows a toast, clears both input fields and reloads the detail screen. None of
                // these steps depends on the activity still being open.
                final KuryeDetayActivity kuryeDetayActivity = (KuryeDetayActivity)this.owner;
                final TextView editText = (EditText)this.value;
                final TextView editText2 = (EditText)this.extra;
                Toast.makeText(kuryeDetayActivity, "Mesai güncellendi; kuryeye bildirim gönderildi", 0).show();
                editText.setText("");
                editText2.setText("");
                kuryeDetayActivity.reload();
                return;
            }
            case 19: {
                // Shows the message only when it is non-null, then runs the task and refreshes.
                // All of this is skipped once the screen is finishing.
                final MuhasebeActivity muhasebeActivity = (MuhasebeActivity)this.owner;
                final String message = (String)this.value;
                final Task task = (Task)this.extra;
                if (!muhasebeActivity.isFinishing()) {
                    if (message != null) {
                        muhasebeActivity.showInfo(message);
                    }
                    task.run();
                    muhasebeActivity.refresh();
                }
                return;
            }
            case 21: {
                // Caches a payload in the "onbellek" preferences under key. When the response is
                // not a map or "ayni" is TRUE, nothing is written and the function is not called.
                // JSONObject.wrap turns a map "veri" into a JSONObject; anything else becomes an
                // empty object. A string "ozet" is stored under "ozet_" plus the key, so key "k"
                // uses "ozet_k". The function receives the JSON that was stored.
                final Context context = (Context)this.owner;
                final String key = (String)this.value;
                final ActionFunction actionFunction = (ActionFunction)this.extra;
                Map map;
                if (o instanceof Map) {
                    map = (Map)o;
                }
                else {
                    map = null;
                }
                if (map != null && !Checks.equal(map.get("ayni"), Boolean.TRUE)) {
                    final Object wrapped = JSONObject.wrap(map.get("veri"));
                    JSONObject json;
                    if (wrapped instanceof JSONObject) {
                        json = (JSONObject)wrapped;
                    }
                    else {
                        json = null;
                    }
                    if (json == null) {
                        json = new JSONObject();
                    }
                    context.getSharedPreferences("onbellek", 0).edit().putString(key, json.toString()).apply();
                    final Object summaryValue = map.get("ozet");
                    String summary;
                    if (summaryValue instanceof String) {
                        summary = (String)summaryValue;
                    }
                    else {
                        summary = null;
                    }
                    if (summary != null) {
                        context.getSharedPreferences("onbellek", 0).edit().putString("ozet_".concat(key), summary).apply();
                    }
                    actionFunction.apply2(json);
                }
                return;
            }
            case 24:
                this.renderSummary(o);
                return;
            case 25: {
                // Calls showTopSellers with the string from extra and 30 unless "profil" is
                // "kurye_firma". A non-map response does not match, so the list is still shown.
                final PerformansActivity performansActivity = (PerformansActivity)this.owner;
                final LinearLayout linearLayout = (LinearLayout)this.value;
                final String s = (String)this.extra;
                if (!performansActivity.isFinishing()) {
                    Map map;
                    if (o instanceof Map) {
                        map = (Map)o;
                    }
                    else {
                        map = null;
                    }
                    if (!Checks.equal((map != null) ? map.get("profil") : null, "kurye_firma")) {
                        performansActivity.showTopSellers(linearLayout, s, 30);
                    }
                }
                return;
            }
            default: {
                // When "kapali" is TRUE, clears the group and shows "neden" or a default note,
                // plus an approval button when "onayGerekli" is TRUE. Otherwise, "bitti" TRUE
                // shows the reason or its own default. Any other map becomes currentAd and is
                // rendered into layout. A non-map response changes nothing.
                final ReklamActivity reklamActivity = (ReklamActivity)this.owner;
                final ViewGroup group = (LinearLayout)this.value;
                final LinearLayout layout = (LinearLayout)this.extra;
                if (!reklamActivity.isFinishing()) {
                    Map map;
                    if (o instanceof Map) {
                        map = (Map)o;
                    }
                    else {
                        map = null;
                    }
                    if (map != null) {
                        final Object closed = map.get("kapali");
                        final Boolean yes = Boolean.TRUE;
                        if (Checks.equal(closed, yes)) {
                            group.removeAllViews();
                            final Object reasonValue = map.get("neden");
                            String reason;
                            if (reasonValue == null || (reason = reasonValue.toString()) == null) {
                                reason = "Reklam izleme kapalı.";
                            }
                            group.addView(reklamActivity.createNote(reason));
                            if (Checks.equal(map.get("onayGerekli"), yes)) {
                                group.addView(reklamActivity.createButton("Koşulları oku ve onayla", false, new AdClickListener(reklamActivity, (byte)2)));
                            }
                        }
                        else if (Checks.equal(map.get("bitti"), yes)) {
                            group.removeAllViews();
                            final Object reasonValue = map.get("neden");
                            String reason;
                            if (reasonValue == null || (reason = reasonValue.toString()) == null) {
                                reason = "Şu an reklam yok.";
                            }
                            group.addView(reklamActivity.createNote(reason));
                        }
                        else {
                            reklamActivity.currentAd = map;
                            reklamActivity.renderAd(layout);
                        }
                    }
                }
                return;
            }
        }
    }
    
    /**
     * Restores the settings form after a failed request: the button is enabled again, the status
     * text is cleared and the error is shown.
     */
    @Override
    public void onFailure(final Exception ex) {
        final View button = (Button)this.owner;
        final TextView textView = (TextView)this.value;
        final AyarlarActivity ayarlarActivity = (AyarlarActivity)this.extra;
        button.setEnabled(true);
        textView.setText("");
        ayarlarActivity.showError(ex);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(t), which the
        // compiler accepts as ending the statement.
        throw (T)thrown;
    }
}
