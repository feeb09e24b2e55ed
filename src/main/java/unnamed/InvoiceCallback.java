/*
 * Serves FaturalarimActivity as an activity-result handler for a content Uri, as a request success
 * callback and as a failure consumer, with type choosing the success branch. onActivityResult
 * validates and base64-encodes the chosen file, then posts it either against the activity's
 * currentRequest or with currentText. For the response it creates new InvoiceCallback instances of
 * types 7 and 8, or 0 and 1. onSuccess shows toasts and refreshes the request lists, and onFailure
 * always reports through showError.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FaturalarimActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class InvoiceCallback implements FailureConsumer, ComponentSource, ResultCallback {
    /**
     * Chooses the onSuccess branch: 0 toasts, 2 rebuilds the footer list, 4 refreshes requests,
     * and any other value, such as 7, toasts and then refreshes. onActivityResult and onFailure
     * ignore it.
     */
    public final byte type;
    public final FaturalarimActivity activity;

    public InvoiceCallback(FaturalarimActivity activity, byte b) {
        this.type = b;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        try {
            Uri uri = (Uri) obj;
            int code = FaturalarimActivity.DEFAULT_CODE;
            // A null Uri ends the call without effect, and so does a null input stream.
            if (uri != null) {
                FaturalarimActivity faturalarimActivity = this.activity;
                String type = faturalarimActivity.getContentResolver().getType(uri);
                // A type the resolver cannot report is assumed to be PDF, so it passes the check
                // below.
                if (type == null) {
                    type = "application/pdf";
                }
                // Only PDF, JPEG, PNG and WebP pass; anything else gets a long toast and nothing
                // is read.
                if (!ListFactory.of((Object[]) new String[]{"application/pdf", "image/jpeg", "image/png", "image/webp"}).contains(type)) {
                    Toast.makeText(faturalarimActivity, "PDF ya da fotoğraf seçin", 1).show();
                    return;
                }
                InputStream openInputStream = faturalarimActivity.getContentResolver().openInputStream(uri);
                if (openInputStream != null) {
                    byte[] data;
                    try {
                        // On a read failure, the stream is closed with the error recorded as
                        // suppressed, and the error is rethrown. On success, the stream is closed
                        // just below.
                        data = StreamUtils.readBytes(openInputStream);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            ResourceCloser.closeWithSuppressed(openInputStream, th);
                        }
                    }
                    openInputStream.close();
                    // 3145728 is 3 × 1024 × 1024 bytes. Larger files are rejected only after being
                    // read in full.
                    if (data.length > 3145728) {
                        Toast.makeText(faturalarimActivity, "Dosya en çok 3 MB olabilir", 1).show();
                        return;
                    }
                    // The _display_name column, when present and non-null, names the upload;
                    // otherwise "fatura" is used. The cursor is closed on both the normal and the
                    // failing path.
                    Cursor query = faturalarimActivity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    String str = "fatura";
                    if (query != null) {
                        try {
                            if (query.moveToFirst()) {
                                String string = query.getString(0);
                                if (string != null) {
                                    str = string;
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                ResourceCloser.closeWithSuppressed(query, th);
                            }
                        }
                        query.close();
                    }
                    // Flag 2 is Base64.NO_WRAP, so the encoding has no line breaks.
                    String encodeToString = Base64.encodeToString(data, 2);
                    Toast.makeText(faturalarimActivity, "Yükleniyor…", 0).show();
                    Map<String, Object> map = faturalarimActivity.currentRequest;
                    String str2 = faturalarimActivity.currentText;
                    // A pending currentRequest takes precedence over currentText. If both are
                    // null, the file is read and encoded but nothing is sent.
                    if (map != null) {
                        Map<String, Object> partyData = map;

                        // Uploads to fatura_istegi_yukle with the party JSON plus ad and medya,
                        // passing the encoded data under veri. A type 7 success reaches the
                        // default onSuccess branch.
                        Task2 task = FormHelpers.putAndCreateRequest("veri", encodeToString, "fatura_istegi_yukle", FaturalarimActivity.buildPartyJson(partyData).put("ad", str).put("medya", type));
                        InvoiceCallback insideDataSuccessCallback = new InvoiceCallback(faturalarimActivity, (byte) 7);
                        task.onSuccess(MainExecutor.MAIN, insideDataSuccessCallback);
                        task.onFailure(new InvoiceCallback(faturalarimActivity, (byte) 8));
                        return;
                    }
                    if (str2 != null) {
                        // Without a request, posts to kurye_faturasi_ekle with f, ad, medya and
                        // veri; a type 0 success only shows a toast.
                        JSONObject pairs = AppUtils.jsonTwoPairs("f", str2, "ad", str).put("medya", type).put("veri", encodeToString);
                        Task2 task = ApiClient2.create("kurye_faturasi_ekle", pairs);
                        InvoiceCallback callback = new InvoiceCallback(faturalarimActivity, (byte) 0);
                        task.onSuccess(MainExecutor.MAIN, callback);
                        task.onFailure(new InvoiceCallback(faturalarimActivity, (byte) 1));
                        return;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        List emptyList = EmptyCollections.EMPTY_LIST;
        // Each list-reading branch keeps only Map elements, and a result that is not a list
        // becomes the empty list.
        switch (this.type) {
            case 0: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                FaturalarimActivity fav = this.activity;
                if (!fav.isFinishing()) {
                    Toast.makeText(fav, "Fatura firmanıza gönderildi", 1).show();
                }
                break;
            }
            case 2: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                FaturalarimActivity faturalarimActivity = this.activity;
                // Skips this work once the activity is finishing or destroyed, since the branch
                // adds views to its layout.
                if (!faturalarimActivity.isFinishing() && !faturalarimActivity.isDestroyed()) {
                    List result = (obj instanceof List) ? (List) obj : null;
                    List resultas;
                    if (result != null) {
                        Iterable list = (Iterable) result;
                        List rawAs = new ArrayList();
                        for (Object p : list) {
                            Map el = (p instanceof Map) ? (Map) p : null;
                            if (el != null) {
                                rawAs.add(el);
                            }
                        }
                        resultas = rawAs;
                    } else {
                        resultas = null;
                    }

                    // invoiceRequests is never null here, because a missing list becomes the
                    // shared empty list.
                    List invoiceRequests = resultas != null ? resultas : emptyList;
                    ViewGroup footerLayout = faturalarimActivity.footerLayout;
                    // A null footerLayout is reported through Checks.reportMissing, and throw null
                    // then ends the call with a NullPointerException. The same guard repeats
                    // before each use.
                    if (footerLayout == null) {
                        Checks.reportMissing("serbest");
                        throw null;
                    }
                    // The footer is cleared first, so repeated results replace earlier rows
                    // instead of appending to them. An empty list leaves the footer empty, with no
                    // label.
                    footerLayout.removeAllViews();
                    if (!invoiceRequests.isEmpty()) {
                        ViewGroup footerLayout2 = faturalarimActivity.footerLayout;
                        if (footerLayout2 == null) {
                            Checks.reportMissing("serbest");
                            throw null;
                        }
                        TextView label = new TextView(faturalarimActivity);
                        label.setText("İstek olmadan fatura gönder");
                        label.setTextSize(15.0f);
                        // Style 1 is Typeface.BOLD.
                        label.setTypeface(label.getTypeface(), 1);
                        label.setPadding(0, 0, 0, 8);
                        footerLayout2.addView(label);
                        // Entries without kod are skipped. Each row shows ad (or kod), adds "
                        // (eski)" unless simdi is Boolean TRUE, and then shows the tahmini amount
                        // formatted with amountFormat plus TL, or a fallback line when tahmini is
                        // not a Number.
                        for (Map next : (List<Map>) invoiceRequests) {
                            Object orDefault = next.get("kod");
                            if (orDefault != null) {
                                String kod = orDefault.toString();
                                if (kod == null) {
                                    continue;
                                }
                                LinearLayout linearLayout3 = new LinearLayout(faturalarimActivity);
                                // Orientation 0 is horizontal, and gravity 16 is center-vertical.
                                linearLayout3.setOrientation(0);
                                linearLayout3.setGravity(16);
                                linearLayout3.setPadding(0, 4, 0, 4);
                                TextView textView = new TextView(faturalarimActivity);
                                StringBuilder sb = new StringBuilder();
                                Object obj4 = next.get("ad");
                                if (obj4 == null) {
                                    obj4 = kod;
                                }
                                sb.append(obj4);
                                sb.append(Checks.equal(next.get("simdi"), Boolean.TRUE) ? "" : " (eski)");
                                sb.append('\n');
                                Object obj5 = next.get("tahmini");
                                Number number = (Number) (obj5 instanceof Number ? obj5 : null);
                                sb.append(number != null ? "Tahmini: " + faturalarimActivity.amountFormat.format(number.doubleValue()) + " TL" : "Tahmini tutar hesaplanamadı");
                                textView.setText(sb.toString());
                                textView.setTextSize(13.0f);
                                // Width 0 with weight 1 lets the text take the space left beside
                                // the button, and -2 is WRAP_CONTENT height.
                                linearLayout3.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                                Button button = new Button(faturalarimActivity);
                                button.setText("Gönder");
                                button.setTextSize(11.0f);
                                // The button passes kod to CourierClickListener with type 4.
                                button.setOnClickListener(new CourierClickListener(faturalarimActivity, kod, (byte) 4));
                                linearLayout3.addView(button);
                                ViewGroup footerLayout4 = faturalarimActivity.footerLayout;
                                if (footerLayout4 == null) {
                                    Checks.reportMissing("serbest");
                                    throw null;
                                }
                                footerLayout4.addView(linearLayout3);
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                List result = (obj instanceof List) ? (List) obj : null;
                List resultas = null;
                if (result != null) {
                    Iterable list = (Iterable) result;
                    List rawAs = new ArrayList();
                    for (Object p : list) {
                        Map el = (p instanceof Map) ? (Map) p : null;
                        if (el != null) {
                            rawAs.add(el);
                        }
                    }
                    resultas = rawAs;
                }
                this.activity.showRequests(resultas != null ? resultas : emptyList);
                break;
            }
            default: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                FaturalarimActivity fav2 = this.activity;
                // The toast is skipped on a finishing activity, but showRequests below still runs.
                if (!fav2.isFinishing()) {
                    Toast.makeText(fav2, "Faturanız işletmeye gönderildi; onaylayınca bildirim gelir", 1).show();
                }

                List result = (obj instanceof List) ? (List) obj : null;
                List resultas3 = null;
                if (result != null) {
                    Iterable list = (Iterable) result;
                    List rawAs2 = new ArrayList();
                    for (Object p : list) {
                        Map el = (p instanceof Map) ? (Map) p : null;
                        if (el != null) {
                            rawAs2.add(el);
                        }
                    }
                    resultas3 = rawAs2;
                }
                fav2.showRequests(resultas3 != null ? resultas3 : emptyList);
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Every branch calls showError with the exception, so type changes nothing here.
        switch (this.type) {
            case 1: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                this.activity.showError(e);
                break;
            }
            case 3: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                this.activity.showError(e);
                break;
            }
            case 5: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                this.activity.showError(e);
                break;
            }
            default: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                this.activity.showError(e);
                break;
            }
        }
    }

    // Rethrows checked exceptions (I/O, JSON) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
