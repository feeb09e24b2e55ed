/*
 * Shows the firm's shared courier pools and lets the firm act on them. loadData builds a vertical
 * container and a map-drawing launcher, then calls reload. reload clears poolInfo, renders a
 * loading note and sends two requests whose answers go to PoolSettingsCallback kinds 2 and 5.
 * render rebuilds the whole container each time from poolInfo, courierStatus, companyPoolStatus,
 * poolEntries, visibility and createdPool. Buttons open dialogs, the map or other screens, or call
 * server functions with callbacks that hold this screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.HavuzEkleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The firm's shared courier pools (ortak havuz): the pools it is in or waits to join, the one it
 * owns with the boundary requests waiting there, the pools' couriers, a boundary drawn on the map
 * and asked of a pool, setting up a pool of its own and, while it is in none, whether pools can
 * find it; the other pools are listed to join. Started as {@link PoolScreen}.
 */
public class PoolSetupScreen extends BaseActivity {
    // What the server answered: the memberships (uyelikler), the boundary requests waiting in the
    // firm's own pool, its pools' couriers, its state while it is in no pool, the other pools.
    public Map poolInfo;
    /**
     * Count of boundary requests waiting in the pool the firm owns; it appears on the owner's card
     * only when it is above zero.
     */
    public int limitRequestCount;
    /**
     * Starts as an empty map so that render can read it before any answer arrives. The courier
     * line appears only once the map has a "toplam" entry.
     */
    public Map courierStatus = EmptyMaps.EMPTY;
    public Map companyPoolStatus;
    /**
     * The other pools. Any entry that is not a Map is drawn as an empty map rather than failing.
     */
    public List poolEntries = new ArrayList();
    // The code of the pool set up here.
    public String createdPool;

    /**
     * The choice made in the visibility dialog on this screen. Once set, it overrides the server's
     * "gorunum" value in render.
     */
    private String visibility;
    /**
     * The membership a boundary is being drawn for. It is held between launching the map and
     * receiving its result, and onShape clears it.
     */
    private Map drawingFor;
    private Launcher mapLauncher;
    private LinearLayout content;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Ortak havuzlar";
    }

    @Override
    public String getPanelPath() {
        return "/panel/havuzlar";
    }

    @Override
    public void loadData() {
        // The result launcher is registered during setup, because an activity must register for
        // results before it starts. The drawn shape comes back to onShape.
        mapLauncher = new Launcher(registerForResult(result -> onShape((ActivityResultData) result), Launcher.CONTRACT));
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(content);
        // The first load runs only after content exists, because render writes into it.
        reload();
    }

    public String getCompany() {
        return getCompanyId();
    }

    /** Reads the memberships and the pools again. */
    public void reload() {
        // With poolInfo null, render shows only the loading note (and the created-pool note, if
        // any) until the status answer arrives.
        poolInfo = null;
        render();
        try {
            JSONObject firm = new JSONObject().put("f", getCompany());
            request("ortak_havuz_durumu", firm, new PoolSettingsCallback(this, (byte) 2));
            // The second request gets its own copy of the JSON object, so the two requests never
            // share one instance.
            request("ortak_havuz_listesi", new JSONObject(firm.toString()), new PoolSettingsCallback(this, (byte) 5));
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, so this is treated
            // as a programming error.
            throw new IllegalStateException(e);
        }
    }

    public void refresh() {
        reload();
    }

    public void render() {
        // Everything is rebuilt on each call, so render can follow any state change without
        // leaving stale views behind.
        content.removeAllViews();
        // This note comes before the loading check, so it stays visible while the lists are
        // reloading.
        if (createdPool != null) {
            content.addView(createNote(0xFF047857, "Havuzunuzun kodu: " + createdPool + " · firmalar bu kodla katılır."));
        }
        if (poolInfo == null) {
            content.addView(createNote(0xFF6B7280, "Yükleniyor…"));
            return;
        }
        List memberships = toMapList(poolInfo.get("uyelikler"));
        for (Object item : memberships) {
            content.addView(membershipCard((Map) item));
        }
        if (courierStatus.get("toplam") != null) {
            // The counts are cast to long to drop the fraction; for example, 3.0 on shift and 12.0
            // in total show as "3 mesaide · 12 kurye".
            content.addView(createNote(0xFF374151, "Havuz kuryeleri: " + (long) toDouble(courierStatus.get("mesaide")) + " mesaide · "
                    + (long) toDouble(courierStatus.get("toplam")) + " kurye"));
        }
        // This block appears only when the firm has no membership, joined or pending. It then
        // shows the firm's requests from companyPoolStatus, a visibility button (once that status
        // has arrived) and the buttons to set up or join a pool.
        if (memberships.isEmpty()) {
            content.addView(createNote(0xFF6B7280, "Firmanız henüz bir ortak havuzda değil."));
            Map status = companyPoolStatus;
            if (status != null) {
                for (Object item : toMapList(status.get("uyelikler"))) {
                    Map request = (Map) item;
                    content.addView(createLabel("• " + request.get("ad") + " · " + request.get("durum"), 13.0f, 0xFF374151, false));
                }
                // A choice made here wins over the server's value until the screen is recreated.
                String shown = visibility != null ? visibility : toStringOrNull(status.get("gorunum"));
                // Any value other than "acik", including null, is shown as hidden.
                content.addView(createButton("acik".equals(shown) ? "Havuzlar firmanızı görebilir ›" : "Firmanız havuzlara gizli ›", null,
                        (View.OnClickListener) v -> chooseVisibility(shown)));
            }
            content.addView(createRow(createButton("Havuz kur", 0xFF047857, (View.OnClickListener) v -> edit(null, null)),
                    createButton("Havuza katıl", null, (View.OnClickListener) v -> openActivity(HavuzEkleActivity.class, "Havuza katıl"))));
        }
        if (!poolEntries.isEmpty()) {
            content.addView(createHeader(0xFF374151, "Diğer havuzlar"));
        }
        for (Object item : poolEntries) {
            Map pool = item instanceof Map ? (Map) item : EmptyMaps.EMPTY;
            content.addView(createLabel("• " + (pool.get("ad") != null ? pool.get("ad") + " · " : "") + pool.get("h"), 14.0f, 0xFF212121, false));
        }
    }

    /**
     * Owners get the request count, the regions and rename buttons, and the method returns early.
     * Non-owners get a red button to leave; a durum of "uye" also adds the boundary button. Any
     * other durum is treated as a pending join, so the same button withdraws the request.
     */
    private LinearLayout membershipCard(Map membership) {
        String code = String.valueOf(membership.get("h"));
        // When the membership has no name, the code is used as the name.
        String name = membership.get("ad") != null ? String.valueOf(membership.get("ad")) : code;
        boolean owner = Boolean.TRUE.equals(membership.get("sahip"));
        boolean member = "uye".equals(membership.get("durum"));
        LinearLayout card = createCard(0xFFFFFFFF, owner ? 0xFF047857 : 0xFFE5E7EB);
        card.addView(createLabel(name + " · " + code, 15.0f, 0xFF111827, true));
        card.addView(createLabel(owner ? "Havuzun sahibisiniz" : member ? "Üyesiniz" : "Katılma isteğiniz bekliyor", 13.0f, 0xFF6B7280, false));
        if (owner) {
            if (limitRequestCount > 0) {
                card.addView(createLabel(limitRequestCount + " sınır isteği bekliyor", 13.0f, 0xFF1565C0, true));
            }
            card.addView(createRow(createButton("Bölgeler ve istekler", null, (View.OnClickListener) v -> openActivity(HavuzBolgeleriActivity.class, "Havuzlar")),
                    createButton("Adını değiştir", null, (View.OnClickListener) v -> edit(code, name))));
            return card;
        }
        if (member) {
            card.addView(createButton("Sınır iste", null, (View.OnClickListener) v -> drawBoundary(membership, name)));
        }
        card.addView(createButton(member ? "Havuzdan ayrıl" : "İsteği geri çek", 0xFFB91C1C, (View.OnClickListener) v -> confirm(
                "\"" + name + "\" havuzundan çıkılsın mı?", "Evet", (Task) () -> leave(code))));
        return card;
    }

    // Whether pools can find the firm while it is in none; the choice is saved when it changed.
    private void chooseVisibility(String current) {
        // keys is indexed in the same order as the labels, so item 0 picks "acik" and item 1 picks
        // "gizli".
        String[] keys = {"acik", "gizli"};
        new AlertDialog.Builder(this).setTitle("Ortak havuzlarda görünüm")
                .setItems(new String[]{"Havuzlar firmamı görebilir", "Gizli"}, (dialog, which) -> {
                    visibility = keys[which];
                    // ActionTask kind 20 receives the new value, the value shown before and the
                    // firm id.
                    new ActionTask(keys[which], current, this, getCompany(), (byte) 20).execute();
                    // render runs at once, so the button shows the new choice without waiting for
                    // the server.
                    render();
                }).setNegativeButton("Vazgeç", null).show();
    }

    // The area the firm wants from the pool, drawn on the map; the request is sent with a note.
    private void drawBoundary(Map membership, String name) {
        drawingFor = membership;
        // The extras set the drawing screen's mode, title and hint. Its result returns through
        // mapLauncher to onShape.
        mapLauncher.launch(new Intent(this, HaritaCizimActivity.class).putExtra("kip", "cokgen")
                .putExtra("baslik", name + " · sınır isteği").putExtra("aciklama", "Paket almak istediğiniz alanı çizin."));
    }

    private void onShape(ActivityResultData result) {
        Map membership = drawingFor;
        // drawingFor is cleared before the result is checked, so a cancelled drawing leaves no
        // stale membership for the next one.
        drawingFor = null;
        // A cancelled screen or missing data gives null, and then nothing is sent.
        String line = result.resultCode == RESULT_OK && result.data != null ? result.data.getStringExtra("sonuc") : null;
        if (membership != null && line != null) {
            // ActionTask kind 21 receives the drawn shape as text, the pool code and the
            // membership.
            new ActionTask(this, line, String.valueOf(membership.get("h")), membership, (byte) 21).execute();
        }
    }

    // Sets up a pool of the firm's own (code null), or renames the pool with the code.
    private void edit(String code, String name) {
        DialogBuilder form = new DialogBuilder(this);
        // The field is filled with the current name when renaming and left empty when setting up a
        // new pool.
        EditText field = DialogBuilder.addField(form, "Havuzun adı", name != null ? name : "", null, null, 12);
        DialogBuilder.show(form, code == null ? "Havuz kur" : "Havuzun adı", code == null ? "Kur" : "Kaydet", null, input -> {
            String text = field.getText().toString().trim();
            // An empty or whitespace-only name only shows a message, and no server call is made.
            if (text.isEmpty()) {
                showMessage("Havuzun adını yazın.");
                return UnitValue.INSTANCE;
            }
            try {
                // A null code means a new pool (PoolSaveCallback kind 0); otherwise the pool with
                // that code is renamed (kind 1). Both callbacks also receive the dialog's own
                // task.
                if (code == null) {
                    callFunction("ortak_havuz_kur", new JSONObject().put("f", getCompany()).put("ad", text), new PoolSaveCallback((Task) input, this, (byte) 0));
                } else {
                    callFunction("ortak_havuz_kaydet", new JSONObject().put("h", code).put("ad", text), new PoolSaveCallback((Task) input, this, (byte) 1));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return UnitValue.INSTANCE;
        }, 4);
    }

    /**
     * Serves both leaving a pool and withdrawing a pending join request. The answer goes to
     * PoolSettingsCallback kind 4.
     */
    private Object leave(String code) {
        try {
            callFunction("ortak_havuzdan_ayril", new JSONObject().put("f", getCompany()).put("h", code), new PoolSettingsCallback(this, (byte) 4));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}
