/*
 * For kind 3, takes the first picked file as a LabelStyle triple, refuses anything over 3 MB, and
 * otherwise puts a "Yükleniyor…" note at the top of the status list. It sends the firm code, the
 * file name (falling back to the given name), the document kind, the media type and the Base64
 * bytes to muhasebe_belgesi_ekle. On success the document list is refreshed. On failure the note
 * is removed and a DocumentCallback of kind 0 reports the error.
 */
package unnamed;

import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.MuhasebeActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 3: a picked file ((name, type, bytes)) goes to the firm's incoming accounting documents
 * as the given kind; the status list shows the upload, then the documents again.
 */
public final class FilePickCallback implements ActionFunction {
    public final byte kind;
    public final MuhasebeActivity activity;
    public final String name;
    public final String type;
    public final LinearLayout status;

    public FilePickCallback(MuhasebeActivity activity, String name, String type, LinearLayout status, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.name = name;
        this.type = type;
        this.status = status;
    }

    @Override
    public final Object apply2(Object files) {
        switch (kind) {
            case 3: {
                // Only the first picked file is used; an empty list throws
                // IndexOutOfBoundsException.
                LabelStyle file = (LabelStyle) ((List) files).get(0);
                byte[] bytes = (byte[]) file.third;
                // 3 * 1024 * 1024 is 3,145,728 bytes. A file of exactly that size passes, and one
                // byte more is refused before any note is shown.
                if (bytes.length > 3 * 1024 * 1024) {
                    activity.showMessage("Belge en çok 3 MB olabilir.");
                    return UnitValue.INSTANCE;
                }
                TextView progress = activity.createNote(0xFF6B7280, "Yükleniyor…");
                status.addView(progress, 0);
                JSONObject body;
                try {
                    String fileName = (String) file.first;
                    // NO_WRAP keeps the Base64 text on a single line with no line breaks inside
                    // the JSON value.
                    body = new JSONObject().put("f", activity.getCompanyId()).put("ad", fileName != null ? fileName : name)
                            .put("tur", type).put("medya", file.second).put("veri", Base64.encodeToString(bytes, Base64.NO_WRAP));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                ApiClient2.call("muhasebe_belgesi_ekle", body).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    if (activity.isFinishing()) return;
                    activity.showMessage("Belge yüklendi.");
                    // A Number result such as 42 or 42.7 is passed as the text "42"; any other
                    // result passes null.
                    MuhasebeActivity.refreshDocuments(status, activity, result instanceof Number ? String.valueOf(((Number) result).longValue()) : null, null);
                }).addOnFailureListener(MainExecutor.INSTANCE, error -> {
                    // Only the failure path removes the progress note itself, before the error is
                    // reported.
                    status.removeView(progress);
                    new DocumentCallback(activity, (byte) 0).onFailure(error);
                });
                return UnitValue.INSTANCE;
            }
        }
        // Kinds other than 3 do nothing.
        return UnitValue.INSTANCE;
    }
}
