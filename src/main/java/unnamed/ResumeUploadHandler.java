/*
 * Handles the resume screen's callbacks, with one constructor byte choosing the role. For a picked
 * photo (mode 0) it hands the Uri to a background task. For other picks it checks MIME type and
 * size, reads the display name and passes the file, Base64-encoded in JSON, to saveResume. As a
 * success callback it fills the form from a map response, adding a saved toast outside mode 1.
 * Failures show a long toast with the mapped error message unless the activity is finishing.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.ixnolia.kurye.OzgecmisActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ResumeUploadHandler implements ActivityResultListener, SuccessCallback, ErrorCallback {

    /**
     * Each callback tests a different value: 0 in onActivityResult, 1 in onSuccess and 2 in
     * onFailure. Every other value takes that callback's default branch.
     */
    public final byte mode;

    public final OzgecmisActivity activity;

    public ResumeUploadHandler(OzgecmisActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object data) {
        try {
            switch (mode) {
                case 0:
                    OzgecmisActivity activity = this.activity;
                    Uri uri = (Uri) data;

                    // A null Uri means the picker returned nothing, so the call ends without any
                    // message.
                    if (uri != null) {
                        Toast.makeText(activity, "Fotoğraf hazırlanıyor…", Toast.LENGTH_SHORT).show();
                        // The photo work goes to TaskRunner3 on a plain new thread, so this
                        // callback returns at once.
                        new Thread(
                                new TaskRunner3(activity, uri, (byte) 12))
                                .start();
                        return;
                    }
                    return;
                default:
                    activity = this.activity;
                    uri = (Uri) data;

                    if (uri == null) {
                        return;
                    }
                    String type = activity.getContentResolver().getType(uri);
                    // When the resolver reports no MIME type, the file is treated as a PDF and so
                    // passes the check below.
                    if (type == null) type = "application/pdf";

                    // Only PDF, JPEG, PNG and WebP are accepted. Anything else gets a long toast
                    // before any bytes are read.
                    List listData = CollectionsHelper.listOf(new String[]{"application/pdf", "image/jpeg", "image/png", "image/webp"});
                    if (!listData.contains(type)) {
                        Toast.makeText(this.activity, "PDF ya da fotoğraf seçin", Toast.LENGTH_LONG).show();
                        return;
                    }

                    final InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                    // openInputStream can return null, and the pick is then dropped silently.
                    if (inputStream == null) return;
                    final byte[] data2;
                    try {
                        // Capping the read bounds memory, so a 50 MB file costs at most 3145729
                        // bytes here instead of its full size.
                        data2 = readAtMost(inputStream, 3145728 + 1);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseHelper.closeWithCause(inputStream, e);
                        }
                    }
                    inputStream.close();
                    // 3145728 is 3 × 1024 × 1024 bytes, matching the "3 MB" message. At most one
                    // byte past the limit is read, which is enough to detect an oversized file.
                    if (data2.length > 3145728) {
                        Toast.makeText(this.activity, "Dosya en çok 3 MB olabilir", Toast.LENGTH_LONG).show();
                        return;
                    }
                    final Cursor cursor = this.activity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    // "cv" stays the file name when the query returns null, finds no row, or holds
                    // a null display name.
                    String fileName = "cv";
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                String name = cursor.getString(0);
                                if (name != null) fileName = name;
                            }
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                // Same pattern as the stream above: close with the error attached,
                                // then rethrow.
                                CloseHelper.closeWithCause(cursor, e);
                            }
                        }
                        cursor.close();
                    }
                    Toast.makeText(this.activity, "Yükleniyor…", Toast.LENGTH_SHORT).show();
                    // Flag 2 is Base64.NO_WRAP, so the file content becomes a single line with no
                    // line breaks inside the JSON string.
                    final JSONObject put = new JSONObject().put("dosya_ad", fileName).put("dosya_medya", type).put("dosya", Base64.encodeToString(data2, 2));

                    this.activity.saveResume(put);
                    return;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the resolver, stream or JSON calls are rethrown unchanged
            // instead of wrapped, since this override declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onSuccess(Object data) {
        switch (this.mode) {
            case 1:
                OzgecmisActivity activity = this.activity;

                // A result arriving after the activity began finishing is ignored, so no UI is
                // touched on a closing screen.
                if (!activity.isFinishing()) {
                    Map map;
                    // A response that is not a Map, including null, reaches fillForm as null.
                    if (data instanceof Map) {
                        Map vaz = (Map) data;
                        map = vaz;
                    } else {
                        map = null;
                    }
                    activity.fillForm(map);
                }
                return;
            default:
                activity = this.activity;

                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "Özgeçmiş kaydedildi", Toast.LENGTH_SHORT).show();
                    Map map;
                    // Same mapping as in mode 1: anything that is not a Map becomes null.
                    if (data instanceof Map) {
                        Map vaz = (Map) data;

                        map = vaz;

                    } else {
                        map = null;
                    }
                    activity.fillForm(map);
                }
                return;
        }
    }

    @Override
    public void onFailure(Exception error) {
        // Both branches behave the same, showing ErrorMessages' text for the error unless the
        // activity is finishing.
        switch (mode) {
            case 2:
                OzgecmisActivity activity = this.activity;
                Exception e = error;

                if (!activity.isFinishing()) {
                    Toast.makeText(activity, ErrorMessages.messageFor(e), Toast.LENGTH_LONG).show();

                    return;
                }
                return;
            default:
                activity = this.activity;

                if (!activity.isFinishing()) {
                    Toast.makeText(this.activity, ErrorMessages.messageFor(error), Toast.LENGTH_LONG).show();

                    return;
                }
                return;
        }
    }

    // Reads from the stream until it ends or limit bytes have been read.
    private static byte[] readAtMost(InputStream in, int limit) throws IOException {
        // If each read fills its request, then with limit 3145729 the first 384 reads of 8192
        // bytes bring out to 3145728. The next read asks for min(8192, 1) = 1 byte and the loop
        // stops. An empty stream yields an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while (out.size() < limit
                && (n = in.read(buf, 0, Math.min(buf.length, limit - out.size()))) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...) so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
