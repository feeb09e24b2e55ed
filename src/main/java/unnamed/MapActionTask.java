/*
 * Carries out actions on the map drawing screen, selected by mode. Mode 0 lists saved drawing
 * names in a pick dialog. Modes 1 and 2 call the page's geriAl() and temizle() functions through
 * the WebView. Mode 3 asks before removing and hands the confirmation to a DialogActionListener in
 * mode 2. Any other mode checks the drawn shape, then either applies it on the screen or passes it
 * through the page to a ShapeResultCallback. Checked exceptions, such as a JSONException from
 * parsing the shape, are rethrown unchecked.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixnolia.yonetici.HaritaCizimActivity;

import java.util.List;

import org.json.JSONArray;

/** Harita cizim ekraninin islerini ve WebView cagrilarini calistirir. */
public final class MapActionTask implements Task {
    public final byte mode;
    public final HaritaCizimActivity activity;

    public MapActionTask(HaritaCizimActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        try {
            switch (mode) {
                case 0:
                    int code = HaritaCizimActivity.defaultValue;
                    final HaritaCizimActivity activity1 = this.activity;
                    Object b;
                    // A failure in savedNames is caught here, so mode 0 goes on to the checks
                    // below instead of throwing.
                    try {
                        b = DrawingStore.savedNames(activity1);
                    } catch (Throwable e) {
                        b = new ug1(e);
                    }
                    if (b instanceof ug1) {
                        b = ky.c;
                    }
                    final List list = (List) b;
                    // With no saved names, no dialog is shown and the action ends quietly.
                    if (!list.isEmpty()) {
                        final String[] items = (String[]) list.toArray(new String[0]);
                        // The pick listener receives the same list the item labels came from.
                        new AlertDialog.Builder(activity1).setTitle("").setItems((CharSequence[]) items, (DialogInterface.OnClickListener) new NeutralClickListener((Object) list, (Object) activity1)).show();
                    }
                    return sz0.f;
                case 1:
                    final HaritaCizimActivity activity2 = this.activity;
                    final WebView y = activity2.web;
                    // Modes 1, 2 and the default need the WebView set on the screen; when it is
                    // null, throwUninitialized is called with the field name.
                    if (y == null) {
                        ObjectUtils.throwUninitialized("web");
                        throw null;
                    }
                    y.evaluateJavascript("geriAl()", (ValueCallback) null);
                    return sz0.f;
                case 2:
                    final HaritaCizimActivity activity3 = this.activity;
                    final WebView y2 = activity3.web;
                    if (y2 == null) {
                        ObjectUtils.throwUninitialized("web");
                        throw null;
                    }
                    y2.evaluateJavascript("temizle()", (ValueCallback) null);
                    return sz0.f;
                case 3:
                    int dialogCode = HaritaCizimActivity.defaultValue;
                    HaritaCizimActivity activity4 = this.activity;
                    new AlertDialog.Builder((Context) activity4).setMessage((CharSequence) "").setPositiveButton((CharSequence) "Kaldır", (DialogInterface.OnClickListener) new DialogActionListener((Object) activity4, (byte) 2)).setNegativeButton((CharSequence) "Vazgeç", (DialogInterface.OnClickListener) null).show();
                    return sz0.f;
                default:
                    final sz0 f = sz0.f;
                    final HaritaCizimActivity activity5 = this.activity;
                    final String shapeJson = activity5.shapeJson;
                    // A shape passes unless drawMode is "cokgen" with fewer than 3 points: a
                    // polygon of 2 points fails, and a non-polygon shape passes with any number of
                    // points, as long as shapeJson is not null.
                    if (shapeJson != null && (!ObjectUtils.areEqual(activity5.drawMode, "cokgen") || new JSONArray(shapeJson).length() >= 3)) {
                        // Without that string extra in the intent, the shape is applied directly
                        // with false; otherwise the page is called and its result goes to the
                        // callback together with the shape.
                        if (activity5.getIntent().getStringExtra("") == null) {
                            activity5.applyShape(shapeJson, false);
                        } else {
                            WebView web = activity5.web;
                            if (web == null) {
                                ObjectUtils.throwUninitialized("web");
                                throw null;
                            } else {
                                web.evaluateJavascript("", new ShapeResultCallback(activity5, shapeJson));
                            }
                        }
                    } else {
                        // The message depends on drawMode: one asks the user to tap the map first,
                        // the other says at least 3 corners are needed.
                        Toast.makeText((Context) activity5, ObjectUtils.areEqual(activity5.drawMode, "") ? "Önce haritada bir yere dokunun" : "En az 3 köşe gerekli", 0).show();
                    }
                    return f;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the dialog and JSON steps leave unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
