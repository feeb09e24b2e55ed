/*
 * Records errors in two ways. sendDiagnostic pushes a map of time, session, phone and device model
 * to the hataLog path, but only when the tanilama preferences have aktif set. writeLocalErrorLog
 * appends one line per throwable to a file in app storage. Both swallow every exception, so a
 * logging failure never reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public abstract class DiagnosticLogger {
    /**
     * Checked before the stored oturumId preference; when both are null, no diagnostic is sent.
     */
    public static String sessionId;

    // Sends a diagnostic entry when diagnostics are enabled.
    public static void sendDiagnostic(Context context, String detail) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tanilama", 0);
        if (sharedPreferences.getBoolean("aktif", false)) {
            String session = sessionId;
            if (session == null) {
                session = sharedPreferences.getString("oturumId", null);
                if (session == null) {
                    return;
                }
            }
            try {
                SharedPreferences sessionPreferences = context.getSharedPreferences("oturum", 0);
                String sessionValue = sessionPreferences.getString("", "bilinmeyen");
                // getString is nullable, so the bilinmeyen fallback is applied again after the
                // read; the phone value gets the same treatment.
                if (sessionValue == null) {
                    sessionValue = "bilinmeyen";
                }
                String phone = sessionPreferences.getString("telefon", "bilinmeyen");
                if (phone == null) {
                    phone = "bilinmeyen";
                }
                Map payload = MapFactory.mapOf(new KeyValue("zaman", Long.valueOf(System.currentTimeMillis())), new KeyValue("", "tanilama"), new KeyValue("oturumId", session), new KeyValue("kategori", "Tan\u0131lama"), new KeyValue("detay", detail), new KeyValue("telefon", phone), new KeyValue("", sessionValue), new KeyValue("", Build.MANUFACTURER + " " + Build.MODEL));
                EmptyList emptyList = EmptyList.INSTANCE;
                // The payload is written by setValue under the child returned by push() on the
                // hataLog path.
                new DataStore(ListUtils3.plus(emptyList, KeyUtils.segments("hataLog")), null).push().setValue(payload);
            } catch (Exception ignored) {
            }
        }
    }

    public static void writeLocalErrorLog(Context context, Throwable throwable) {
        try {
            File file = new File(context.getFilesDir(), "hata_log_yerel.txt");
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append("");
            sb.append(throwable.getClass().getSimpleName());
            sb.append(": ");
            String message = throwable.getMessage();
            if (message == null) {
                message = "";
            }
            sb.append(message);
            sb.append("||");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            String trace = stringWriter.toString();
            trace.getClass();
            // Newlines in the stack trace are replaced before truncate applies its 2000 limit. The
            // entry therefore stays on the one line that the following newline ends.
            sb.append(StringUtils.truncate(2000, StringReplacer.replace(trace, "\n", "")));
            sb.append("\n");
            FileStore.append(file, sb.toString());
        } catch (Exception ignored) {
        }
    }
}
