/*
 * Loads the business's areas, tables and drawings with one masalarim call, keeps only those of the
 * chosen area and hands them to the plan view, with a summary line above it giving the area's
 * name, size in metres and table count. Sizes and positions are kept in centimetres throughout. A
 * new table, a wall and an automatic arrangement are sent to the server and followed by a fresh
 * reload, so the plan is redrawn from the server's data rather than from local edits. The tables
 * list filled by show is what the arrangement and the QR page read, so both work on the last
 * loaded plan.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.text.InputType;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActionRunnable;
import unnamed.ApiClient2;
import unnamed.AuthHelper;
import unnamed.DrawingItem;
import unnamed.FloorPlanView;
import unnamed.MainExecutor;
import unnamed.PendingKey;
import unnamed.RowFormatter;
import unnamed.TableItem;
import unnamed.TaskRunner3;
import unnamed.UnitValue;

/**
 * The floor plan of one area of the tables (the "alan" extra): its size in metres, the tables
 * dragged into place, added and removed, the drawings (walls...) added and removed, an automatic
 * arrangement, and a printable A4 page of the tables' menu QR codes.
 */
public final class MasaPlaniActivity extends BaseActivity {
    // The area's name.
    public String name;

    /**
     * Set up in loadData; its areaWidth and areaHeight, in centimetres, are read back by askSize
     * and arrange.
     */
    private FloorPlanView plan;
    /**
     * Only the current area's tables, rebuilt on each show; arrange and printCodes read it.
     */
    private final ArrayList tables = new ArrayList();
    /**
     * Holds the summary line; cleared and refilled on each show.
     */
    private LinearLayout info;

    @Override
    public String getScreenTitle() {
        // The base title is used when set; show later replaces the window title with one naming
        // the area.
        String title = super.getScreenTitle();
        return title != null ? title : "Masa planı";
    }

    @Override
    public String getPanelPath() {
        return "/panel/masalar";
    }

    @Override
    public String getTypeKey() {
        return "masa";
    }

    @Override
    public void loadData() {
        // May be null; show then picks the first area, or Salon when there are none.
        name = getIntent().getStringExtra("alan");
        LinearLayout page = getContainer();
        // Added before the plan so the summary sits above it.
        info = new LinearLayout(this);
        info.setOrientation(LinearLayout.VERTICAL);
        page.addView(info);
        plan = new FloorPlanView(this);
        page.addView(plan, new LinearLayout.LayoutParams(-1, -2));
        page.addView(createNote(0xFF6B7280, "Masayı sürükleyerek yerini değiştirin; dokununca işlemleri açılır."));
        page.addView(createRow(createButton("Masa ekle", 0xFF047857, (Runnable) this::addTable),
                createButton("Duvar ekle", null, (Runnable) this::addWall)));
        page.addView(createRow(createButton("Alan boyutu", null, (Runnable) this::askSize),
                createButton("Otomatik diz", null, (Runnable) this::arrange)));
        page.addView(createButton("Masa QR kodlarını yazdır", null, (Runnable) this::printCodes));
        // The plan is filled only when the masalarim reply arrives.
        reload();
    }

    // Reads the tables of the business and shows this area's plan.
    public void reload() {
        callFunction("masalarim", new JSONObject(), result -> {
            // Any reply that is not a map is treated as empty, which gives the default name and a
            // 1000 × 600 area with no tables.
            show(result instanceof Map ? (Map) result : Collections.emptyMap());
            return UnitValue.INSTANCE;
        });
    }

    private void show(Map data) {
        // The reply can arrive after the screen has closed; nothing is drawn then.
        if (isFinishing()) return;
        ArrayList areas = ManagerUtils.toMapList(data.get("alanlar"));
        // Resolved once; later reloads keep the same area.
        if (name == null) name = areas.isEmpty() ? "Salon" : String.valueOf(((Map) areas.get(0)).get("ad"));
        setTitle("Masa planı · " + name);
        // Defaults in centimetres, 10 × 6 m, kept when the area has no positive gen or yuk; if
        // several areas share the name, the last one's sizes win.
        int width = 1000;
        int height = 600;
        for (Object item : areas) {
            Map area = (Map) item;
            if (name.equals(area.get("ad"))) {
                if (ManagerUtils.toDouble(area.get("gen")) > 0) width = (int) ManagerUtils.toDouble(area.get("gen"));
                if (ManagerUtils.toDouble(area.get("yuk")) > 0) height = (int) ManagerUtils.toDouble(area.get("yuk"));
            }
        }
        // Cleared before refilling so repeated reloads do not duplicate tables.
        tables.clear();
        for (Object item : ManagerUtils.toMapList(data.get("masalar"))) {
            Map table = (Map) item;
            if (!name.equals(table.get("alan"))) continue;
            tables.add(new TableItem((long) ManagerUtils.toDouble(table.get("id")), String.valueOf(table.get("ad")),
                    ManagerUtils.toStringOrNull(table.get("kod")), (int) ManagerUtils.toDouble(table.get("x")),
                    (int) ManagerUtils.toDouble(table.get("y")), sizeOr(table.get("gen")), sizeOr(table.get("yuk"))));
        }
        ArrayList drawings = new ArrayList();
        for (Object item : ManagerUtils.toMapList(data.get("cizimler"))) {
            Map drawing = (Map) item;
            if (!name.equals(drawing.get("alan"))) continue;
            drawings.add(new DrawingItem((long) ManagerUtils.toDouble(drawing.get("id")), String.valueOf(drawing.get("tur")),
                    (int) ManagerUtils.toDouble(drawing.get("x")), (int) ManagerUtils.toDouble(drawing.get("y")),
                    sizeOr(drawing.get("gen")), sizeOr(drawing.get("yuk"))));
        }
        info.removeAllViews();
        // Centimetres shown as metres: 1000 × 600 prints as 10,00 × 6,00 m with the Turkish
        // decimal comma.
        info.addView(createNote(0xFF374151, String.format(LOCALE, "%s · %.2f × %.2f m · %d masa", name, width / 100.0, height / 100.0, tables.size())));
        plan.setPlan(width, height, tables, drawings);
    }

    private static int sizeOr(Object value) {
        // Zero, negative or unreadable sizes give 80 cm, e.g. gen 0 or -5 gives 80, while gen 120
        // stays 120.
        int size = (int) ManagerUtils.toDouble(value);
        return size > 0 ? size : 80;
    }

    public void showTableActions(TableItem table) {
        // A single-item menu whose choice asks for confirmation before the action built from this
        // table runs.
        new AlertDialog.Builder(this).setTitle("Masa " + table.name)
                .setItems(new CharSequence[]{"Masayı kaldır"}, (dialog, which) ->
                        confirm("Masa " + table.name + " kaldırılsın mı?", "Kaldır", new ActionRunnable(this, table, (byte) 4)))
                .setNegativeButton("Kapat", null).show();
    }

    public void showDrawingActions(DrawingItem drawing) {
        // Drawings go straight to confirmation, with no menu in between.
        confirm("Bu çizim silinsin mi?", "Sil", new ActionRunnable(this, drawing, (byte) 6));
    }

    private EditText input(String hint, String text, int type) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setText(text);
        input.setInputType(type);
        return input;
    }

    private void addTable() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText tableName = input("Masa adı (ör. 12)", "", InputType.TYPE_CLASS_TEXT);
        EditText seats = input("Kişi", "4", InputType.TYPE_CLASS_NUMBER);
        form.addView(tableName);
        form.addView(seats);
        new AlertDialog.Builder(this).setTitle("Masa ekle · " + name).setView(form)
                .setPositiveButton("Ekle", (dialog, which) -> {
                    String text = tableName.getText().toString().trim();
                    // An empty name is refused with a message and nothing is sent; an unreadable
                    // seat count is sent as 0.
                    if (text.isEmpty()) {
                        showMessage("Masa adını yazın.");
                        return;
                    }
                    post("masa_ekle", AuthHelper.body("alan", name, "ad", text, "kisi", (int) ManagerUtils.toDouble(seats.getText().toString())));
                })
                .setNegativeButton("Vazgeç", null).show();
    }

    private void addWall() {
        // A 200 × 20 cm wall placed at the area's top-left corner.
        post("masa_cizim_ekle", AuthHelper.body("alan", name, "tur", "duvar", "x", 0, "y", 0, "gen", 200, "yuk", 20));
    }

    private void post(String function, JSONObject body) {
        // The plan is read again once the call succeeds.
        callFunction(function, body, result -> {
            reload();
            return UnitValue.INSTANCE;
        });
    }

    // The area's size in metres; sent in centimetres.
    private void askSize() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // The current size in centimetres is shown in metres, e.g. 1000 becomes 10.0.
        EditText width = input("En (m)", String.valueOf(plan.areaWidth / 100.0), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditText height = input("Boy (m)", String.valueOf(plan.areaHeight / 100.0), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        form.addView(width);
        form.addView(height);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Alan boyutu · " + name).setView(form)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
        PendingKey save = new PendingKey(width, height, this, (byte) 25);
        // Setting the positive button's listener after the dialog is shown replaces AlertDialog's
        // automatic dismiss, so the dialog closes only when save runs the task passed to apply2.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                save.apply2((unnamed.Task) () -> {
                    dialog.dismiss();
                    return UnitValue.INSTANCE;
                })));
        dialog.show();
    }

    // Tables in rows across the area, a metre and a half apart.
    private void arrange() {
        ArrayList layout = new ArrayList();
        // Starts 40 cm in from the top-left; each table then steps right by at least 150 cm, or by
        // its width plus 70 when that is larger.
        int x = 40;
        int y = 40;
        for (Object item : tables) {
            TableItem table = (TableItem) item;
            // Wraps to a new row 150 cm lower when the table would cross the right edge; with
            // width 1000 and 80 cm tables, x runs 40, 190, … 790, then 940 + 80 > 1000 wraps.
            if (x + table.width > plan.areaWidth) {
                x = 40;
                y += 150;
            }
            // Rows past the bottom are held at areaHeight minus the table's height, never below 0;
            // with height 600 and 80 cm tables, y stays at most 520.
            layout.add(new TableItem(table.id, table.name, table.code, x, Math.min(y, Math.max(0, plan.areaHeight - table.height)), table.width, table.height));
            x += Math.max(150, table.width + 70);
        }
        // The new positions are in a separate list; tables itself is left as it was until the
        // reload after saving.
        new ActionRunnable(this, layout, (byte) 5).execute();
    }

    // Moves the tables to the given places and saves them; the plan is read again at the end.
    public void applyLayout(ArrayList layout) {
        // An empty layout sends nothing and triggers no reload.
        if (layout.isEmpty()) return;
        // A one-element array so the listeners can count down the pending replies.
        int[] left = {layout.size()};
        for (Object item : layout) {
            TableItem table = (TableItem) item;
            // One masa_konum call per table, all started at once; replies are delivered through
            // MainExecutor.
            ApiClient2.call("masa_konum", AuthHelper.body("masa", table.id, "x", table.x, "y", table.y))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        // Success and failure both count down, so the plan is read again once,
                        // after the last reply, unless the screen has closed.
                        if (--left[0] == 0 && !isFinishing()) reload();
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> {
                        showMessage(errorText(error));
                        if (--left[0] == 0 && !isFinishing()) reload();
                    });
        }
    }

    // One A4 page of QR cards, each opening the table's menu for ordering.
    private void printCodes() {
        // The k class styles each card as a half-width bordered box kept whole across page breaks;
        // the q svg rule sizes the code inside it.
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><style>"
                + "body{font-family:sans-serif}.k{display:inline-block;width:45%;margin:2%;padding:12px;border:1px solid #999;"
                + "text-align:center;page-break-inside:avoid}.q svg{width:60%}b{display:block;font-size:22px}</style></head><body>");
        int count = 0;
        for (Object item : tables) {
            TableItem table = (TableItem) item;
            // Tables without a code get no card.
            if (table.code == null) continue;
            java.util.HashMap card = new java.util.HashMap();
            html.append(new RowFormatter((byte) 7).apply2(card));
            count++;
        }
        // With no cards, no page is built.
        if (count == 0) {
            showMessage("Bu alanda QR kodu olan masa yok.");
            return;
        }
        WebView page = new WebView(this);
        page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs only after the HTML has finished loading in the WebView.
                new TaskRunner3(MasaPlaniActivity.this, view, (byte) 8).run();
            }
        });
        // The QR drawings are inserted into the finished HTML before it is loaded.
        page.loadDataWithBaseURL(null, withCodes(html.append("</body></html>").toString()), "text/html", "utf-8", null);
    }

    // Draws each card's code (data-a) as an SVG QR code inside its box.
    private static String withCodes(String html) {
        // Matches each empty q box and captures its data-a value, which is the text that gets
        // encoded.
        Matcher matcher = Pattern.compile("<div class=\"q\" data-a=\"([^\"]*)\"></div>").matcher(html);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String svg;
            try {
                // A requested size of 0 × 0 makes the writer return one cell per module, quiet
                // zone included, so x and y below are module coordinates.
                BitMatrix matrix = new QRCodeWriter().encode(matcher.group(1), BarcodeFormat.QR_CODE, 0, 0);
                StringBuilder path = new StringBuilder();
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        // Each dark module becomes a 1 × 1 square subpath, all inside a single
                        // path element.
                        if (matrix.get(x, y)) path.append('M').append(x).append(',').append(y).append("h1v1h-1z");
                    }
                }
                // The viewBox equals the matrix size, so CSS can scale the code; crispEdges keeps
                // neighbouring squares from showing seams.
                svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 " + matrix.getWidth() + " " + matrix.getHeight()
                        + "\" shape-rendering=\"crispEdges\"><path d=\"" + path + "\"/></svg>";
            } catch (WriterException e) {
                // A code that cannot be encoded leaves its box empty.
                svg = "";
            }
            // quoteReplacement keeps any $ or backslash in the captured text from being read as a
            // group reference.
            matcher.appendReplacement(out, Matcher.quoteReplacement("<div class=\"q\" data-a=\"" + matcher.group(1) + "\">" + svg + "</div>"));
        }
        // Copies the text after the last match.
        matcher.appendTail(out);
        return out.toString();
    }
}
