/*
 * Shows a delivery pool's service regions, the boundary requests of the pool's firms and the
 * intermediary's other pools, all in one content column below a fixed row of buttons. loadData
 * registers the map launcher, builds the buttons and calls reload. refresh then asks
 * isletme_profilim for the firm, and HavuzCallbacks handles the answer. render rebuilds the column
 * from status and pools each time it runs. Drawing goes through draw, which stores
 * pendingResultCallback before it opens HaritaCizimActivity, and saveRegion stores the drawn
 * shape. Deleting runs only through a confirmation and then calls araci_bolge_sil.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActionFunction;
import unnamed.ActionTask;
import unnamed.ActivityCallback3;
import unnamed.ApiClient2;
import unnamed.HavuzCallbacks;
import unnamed.JsonConverter;
import unnamed.Launcher;
import unnamed.MainExecutor;
import unnamed.PendingKey;
import unnamed.PoolScreen;
import unnamed.SwitchTask2;
import unnamed.Task;

/**
 * The service regions of the firm's delivery pool (araci_havuzu_durumu): each region drawn on
 * the map or taken from a district's boundary, redrawn or deleted; the boundary requests of the
 * pool's firms, shown on the map against the regions; the pools of the intermediary.
 */
public final class HavuzBolgeleriActivity extends BaseActivity {
    /**
     * When this is null, getKurum falls back to the firm's own id, so every pool request is then
     * made for the firm itself.
     */
    public String araciKurum;
    /**
     * Created in loadData; draw launches the map through it, so draw can only work after loadData
     * has run.
     */
    public Launcher mapLauncher;
    /**
     * Replaced by draw just before each launch, so it carries the name, id and type of the region
     * being drawn when the map's result comes back.
     */
    public ActionFunction pendingResultCallback;
    // What araci_havuzu_durumu and araci_havuzlari_listesi answered.
    public Map status;
    /**
     * Starts empty, so render shows no "Aracının havuzları" section until something fills it.
     */
    public List pools = new ArrayList();

    /**
     * Name of the highlighted region, matched by name in render; reload sets it back to null.
     */
    private String selected;
    private LinearLayout content;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Havuzlar";
    }

    @Override
    public String getPanelPath() {
        return "/panel/havuzlar";
    }

    @Override
    public void loadData() {
        // The map's results come back to the HavuzCallbacks registered here, and draw prepares
        // pendingResultCallback for them.
        mapLauncher = new Launcher(registerForResult(new HavuzCallbacks(this), Launcher.CONTRACT));
        getContainer().addView(createRow(createButton("Yeni bölge çiz", 0xFF047857, (Object) (View.OnClickListener) v -> draw(null)),
                createButton("Havuza katıl", null, (Object) (View.OnClickListener) v -> openActivity(HavuzEkleActivity.class, "Havuza katıl")),
                createButton("Ortak havuzlar", null, (Object) (View.OnClickListener) v -> openActivity(PoolScreen.class, "Ortak havuzlar"))));
        // Every render, showError and refresh clears only this column, so the button row above it
        // stays in place.
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(content);
        reload();
    }

    // The intermediary the pool belongs to; the firm itself when it is one.
    public String getKurum() {
        return araciKurum != null ? araciKurum : getCompanyId();
    }

    public List regions() {
        // The regions are the "bolgeler" entry of the pool's status.
        return ManagerUtils.toMapList(status != null ? status.get("bolgeler") : null);
    }

    public void selectBolge(String name) {
        selected = name;
    }

    public void reload() {
        selected = null;
        refresh();
    }

    // Reads the firm and then the pool again.
    public void refresh() {
        // A loading note stands in the column until the profile answer arrives.
        content.removeAllViews();
        content.addView(createNote(0xFF6B7280, "Yükleniyor…"));
        try {
            HavuzCallbacks callbacks = new HavuzCallbacks(this);
            // One callbacks object is registered for both success and failure, both on
            // MainExecutor.INSTANCE.
            ApiClient2.call("isletme_profilim", new JSONObject().put("f", getCompanyId()))
                    .addOnSuccessListener(MainExecutor.INSTANCE, callbacks).addOnFailureListener(MainExecutor.INSTANCE, callbacks);
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked rather than shown to the user.
            throw new IllegalStateException(e);
        }
    }

    public void showError(String message) {
        content.removeAllViews();
        content.addView(createNote(0xFFB91C1C, message));
    }

    public void render() {
        content.removeAllViews();
        // An empty map lets the screen render before any status has arrived.
        Map pool = status != null ? status : java.util.Collections.emptyMap();
        Object name = pool.get("ad");
        content.addView(createHeader(0xFF047857, "Havuz: " + (name != null ? name : getKurum())));
        List regions = regions();
        if (regions.isEmpty()) content.addView(createNote(0xFF888888, "Henüz bölge yok. Haritada çizin ya da bir ilçenin sınırını alın."));
        for (Object item : regions) {
            Map region = (Map) item;
            String regionName = String.valueOf(region.get("ad"));
            // The selected region's card gets a green fill and border; all others get white with a
            // grey border.
            boolean chosen = regionName.equals(selected);
            LinearLayout card = createCard(chosen ? 0xFFDCFCE7 : 0xFFFFFFFF, chosen ? 0xFF047857 : 0xFFE5E7EB);
            card.addView(createLabel(regionName + ("ilce".equals(region.get("tur")) ? " · ilçe" : ""), 15.0f, 0xFF212121, true));
            // The corner count is shown only when "cizgi" converts to a JSON array; for example, a
            // five-point boundary reads "5 köşe", and anything else reads "sınır yok".
            card.addView(createLabel(JsonConverter.toJson(region.get("cizgi")) instanceof JSONArray
                    ? ((JSONArray) JsonConverter.toJson(region.get("cizgi"))).length() + " köşe" : "sınır yok", 12.0f, 0xFF6B7280, false));
            // Tapping a card selects it and rebuilds the whole column, so the highlight moves.
            card.setOnClickListener(v -> {
                selectBolge(regionName);
                render();
            });
            // "Sil" passes delete as the task of a confirmation dialog instead of deleting at
            // once.
            card.addView(createRow(createButton("Yeniden çiz", null, (Object) (View.OnClickListener) v -> draw(region)),
                    createButton("Sil", 0xFFB91C1C, (Object) (View.OnClickListener) v -> confirm("\"" + regionName + "\" bölgesi silinsin mi?", "Sil",
                            (Task) () -> delete(region)))));
            content.addView(card);
        }
        // The firms' boundary requests are the "istekler" entry; the header appears only when
        // there is at least one.
        List requests = ManagerUtils.toMapList(pool.get("istekler"));
        if (!requests.isEmpty()) content.addView(createHeader(0xFF1565C0, "Sınır istekleri"));
        for (Object item : requests) {
            Map request = (Map) item;
            String firm = String.valueOf(request.get("firmaKodu"));
            Object firmName = request.get("firmaAdi");
            LinearLayout card = createCard(0xFFFFFFFF, 0xFF93C5FD);
            card.addView(createLabel((firmName != null ? firmName + " · " : "") + firm, 14.0f, 0xFF212121, true));
            if (request.get("mesaj") != null) card.addView(createLabel(String.valueOf(request.get("mesaj")), 13.0f, 0xFF374151, false));
            // The button gets a copy of the regions list taken at this render, together with the
            // firm code and the request.
            card.addView(createButton("Haritada gör", null, new ActionTask((Object) this, (Object) firm, (Object) new ArrayList(regions), (Object) request, (byte) 12)));
            content.addView(card);
        }
        if (!pools.isEmpty()) content.addView(createHeader(0xFF374151, "Aracının havuzları"));
        for (Object item : pools) {
            Map other = (Map) item;
            // A pool without "ad" is listed by its "kod".
            content.addView(createLabel("• " + (other.get("ad") != null ? other.get("ad") : other.get("kod")), 14.0f, 0xFF212121, false));
        }
    }

    // Opens the map for a new region (null) or to redraw one; the result is saved under its name.
    private void draw(Map region) {
        // The id goes through a double to a long (42.0 becomes 42); a new region keeps a null id.
        Long id = region != null && region.get("id") != null ? (long) ManagerUtils.toDouble(region.get("id")) : null;
        String name = region != null ? String.valueOf(region.get("ad")) : "";
        // A new region, or one without "tur", is saved as type "bolge".
        String type = region != null && region.get("tur") != null ? String.valueOf(region.get("tur")) : "bolge";
        JSONArray others = new JSONArray();
        // The list is compared by identity, so only the region being redrawn is left out of
        // "digerler"; for a new region (null), every region's boundary is sent.
        for (Object item : regions()) {
            if (item != region) others.put(JsonConverter.toJson(((Map) item).get("cizgi")));
        }
        // An empty name (a new region) gives the map the title "Yeni bölge".
        Intent intent = new Intent(this, HaritaCizimActivity.class).putExtra("kip", "cokgen")
                .putExtra("baslik", name.isEmpty() ? "Yeni bölge" : name).putExtra("digerler", others.toString());
        // Only an existing boundary goes to the map as "ilk", which also makes the map offer
        // "Kaldır".
        if (region != null && region.get("cizgi") != null) intent.putExtra("ilk", JsonConverter.toJson(region.get("cizgi")).toString());
        // This is set before launch so it is already in place when the result is delivered.
        pendingResultCallback = new SwitchTask2(name, this, id, type, (byte) 6);
        mapLauncher.launch(intent);
    }

    /**
     * Saves a region of the pool (an empty shape takes it away); the saved region is then the
     * selected one and the pool is read again.
     */
    public void saveRegion(Long id, String name, JSONArray shape, String type, String message, ActionFunction after) {
        try {
            // A null id is sent as JSONObject.NULL, because put with a plain null would drop the
            // "id" key altogether.
            JSONObject body = new JSONObject().put("kurum", getKurum()).put("id", id != null ? id : JSONObject.NULL)
                    .put("ad", name).put("tur", type).put("cizgi", shape);
            // after is wrapped as a Task and called with null; the region's name goes to
            // PendingKey alongside it.
            callFunction("araci_bolge_kaydet", body, message, new PendingKey(this, name, (Task) () -> after.apply2(null), (byte) 14));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object delete(Map region) {
        try {
            // The deletion is keyed by kurum and the region's raw id, and the region's name is
            // handed to the callback.
            callFunction("araci_bolge_sil", new JSONObject().put("kurum", getKurum()).put("id", region.get("id")),
                    new ActivityCallback3(this, String.valueOf(region.get("ad")), (byte) 24));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Returns null only so it can serve as the result of the Task lambda in render.
        return null;
    }
}
