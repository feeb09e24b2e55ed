/*
 * Lists the invoice requests that businesses send to this user and lets the user answer them. On
 * every onResume it asks for "fatura_isteklerim" and "kurye_fatura_firmalari", and the results
 * come back through InvoiceCallback instances told apart by byte codes. showRequests rebuilds
 * listLayout as one coloured card per request: period, amounts, buyer tax details, a status line,
 * and the buttons allowed for that status. Those buttons hand the request map to
 * InvoiceActionListener, and accept or reject decisions go out through sendDecision to
 * "fatura_istegi_karar". The content-pick launcher for uploads is registered in the constructor,
 * before the activity starts.
 */
package com.ixnolia.kurye;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityLauncher;
import unnamed.ApiClient2;
import unnamed.ApiResultHandler;
import unnamed.AppUtils;
import unnamed.ArrayLists;
import unnamed.BaseActivity2;
import unnamed.Checks;
import unnamed.ClickAction;
import unnamed.ClickDispatcher;
import unnamed.ContentPickContract;
import unnamed.ErrorMessages;
import unnamed.FailureResult;
import unnamed.FormHelpers;
import unnamed.InvoiceActionListener;
import unnamed.InvoiceCallback;
import unnamed.ListUtils3;
import unnamed.LogoFactory;
import unnamed.MainExecutor;
import unnamed.StringUtils;
import unnamed.Task;
import unnamed.Task2;

public final class FaturalarimActivity extends BaseActivity2 {
    /**
     * Holds request-related state for the callbacks; this class itself never reads or writes it.
     */
    public Map currentRequest;
    public String currentText;
    /**
     * Shared by formatAmount and the VAT rate text, so both use the same Turkish two-decimal
     * style.
     */
    public final NumberFormat amountFormat;
    public final SimpleDateFormat displayDateFormat;
    public LinearLayout footerLayout;
    public final SimpleDateFormat isoDateFormat;
    public LinearLayout listLayout;
    /**
     * Built from a content-pick contract; whatever it returns is delivered to InvoiceCallback code
     * 6.
     */
    public final ActivityLauncher loader;

    public FaturalarimActivity() {
        // The Turkish locale groups thousands with a dot and uses a comma for decimals. With
        // exactly two fraction digits, 1234.5 becomes "1.234,50".
        NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr"));
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);
        this.amountFormat = amountFormat;
        // Server dates are parsed with the "yyyy-MM-dd" pattern and shown with "dd.MM.yyyy";
        // formatDate uses the two together.
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));
        this.displayDateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));
        ContentPickContract contract = new ContentPickContract((byte) 0);
        InvoiceCallback resultCallback = new InvoiceCallback(this, (byte) 6);
        this.loader = this.createLoader(resultCallback, contract);
    }

    /**
     * Copies the four fields that identify a request into JSON and renames kisiTur to kisi_tur.
     * Under org.json, putting a null value drops the key, so a missing map entry is simply absent
     * from the result.
     */
    public static JSONObject buildPartyJson(Map item) throws JSONException {
        return new JSONObject().put("sahip", item.get("sahip")).put("kisi_tur", item.get("kisiTur"))
                .put("kisi", item.get("kisi")).put("ilk", item.get("ilk"));
    }

    /**
     * Static so it can be called for any row. Labels keep their case, and the Task runs through a
     * ClickDispatcher set as the click listener.
     */
    public static final void addActionButton(LinearLayout row, FaturalarimActivity activity, String label,
            Task action) {
        Button button = new Button(activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(new ClickDispatcher(action, (byte) 1));
        row.addView(button);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        // Orientation 1 is vertical and 0, used for the header row, is horizontal.
        root.setOrientation(1);
        int pad = 48;
        root.setPadding(pad, pad, pad, pad);
        scroll.addView(root);
        LinearLayout headerRow = new LinearLayout(this);
        headerRow.setOrientation(0);
        headerRow.setGravity(16);
        headerRow.setPadding(0, 0, 0, 8);
        TextView title = new TextView(this);
        title.setText("Faturalarım");
        title.setTextSize(20f);
        AppUtils.addWeightedView(0, -2, 1f, headerRow, title);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(84, 84);
        View logo = LogoFactory.createLogo(this);
        headerRow.addView(logo, logoParams);
        root.addView(headerRow);
        TextView subtitle = new TextView(this);
        subtitle.setText("İşletme dönem bitince kesmeniz gereken tutarı gönderir. Kabul edip faturanızı yükleyin ya da nedenini yazıp reddedin.");
        subtitle.setTextSize(12f);
        subtitle.setTextColor(-7829368);
        subtitle.setPadding(0, 0, 0, 24);
        root.addView(subtitle);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(1);
        // Kept in a field because showRequests clears and refills only this container on every
        // refresh.
        this.listLayout = list;
        root.addView(list);
        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(1);
        footer.setPadding(0, 32, 0, 0);
        this.footerLayout = footer;
        root.addView(footer);
        // The ScrollView, not root, becomes the content view, so a long list of cards can scroll.
        this.setContentView(scroll);
    }

    @Override
    public final void onResume() {
        // Runs each time the screen comes back, for example after a file pick or a dialer visit,
        // so the list reflects the latest server state.
        super.onResume();
        Task2 requests = FormHelpers.createRequest("fatura_isteklerim");
        InvoiceCallback successCallback = new InvoiceCallback(this, (byte) 4);
        requests.onSuccess(MainExecutor.executor, successCallback);
        requests.onFailure(new InvoiceCallback(this, (byte) 5));

        // No failure listener is attached to this request, so only a success reaches
        // InvoiceCallback code 2.
        ApiClient2.request("kurye_fatura_firmalari", new JSONObject())
                .addOnSuccessListener(new InvoiceCallback(this, (byte) 2));
    }

    /**
     * Keeps only digits and '+' from "telefon", so "+1 (2) 3-4" dials as "+1234". A missing value,
     * a non-string, or a value with no usable characters shows a toast instead. ACTION_DIAL only
     * opens the dialer with the number filled in; it does not place the call.
     */
    public final void callBusiness(Map item) {
        Object phoneValue = item.get("telefon");
        String digits = null;
        String phone;
        if (phoneValue instanceof String) {
            phone = (String) phoneValue;
        } else {
            phone = null;
        }
        if (phone != null) {
            // Keep only the characters a dialer understands
            StringBuilder builder = new StringBuilder();
            int length = phone.length();
            for (int i = 0; i < length; i++) {
                char ch = phone.charAt(i);
                if (Character.isDigit(ch) || ch == '+') {
                    builder.append(ch);
                }
            }
            digits = builder.toString();
        }
        if (digits != null && digits.length() != 0) {
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(digits))));
            return;
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, "İşletmenin telefonu kayıtlı değil", 1).show();
    }

    public final void showRequests(List requests) {
        // Results can arrive after the user has left, so nothing is built for a closing or
        // destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ViewGroup container = this.listLayout;
        if (container == null) {
            Checks.throwUninitialized("liste");
            throw null;
        }
        // The old cards are cleared first, so each refresh replaces the list rather than appending
        // to it.
        container.removeAllViews();
        // An empty list shows one explanatory text and returns without adding any cards.
        if (requests.isEmpty()) {
            ViewGroup emptyContainer = this.listLayout;
            if (emptyContainer == null) {
                Checks.throwUninitialized("liste");
                throw null;
            }
            TextView emptyView = new TextView(this);
            emptyView.setText("Henüz fatura isteği yok. İşletmeniz fatura isteyince burada görünür ve bildirim gelir.");
            emptyView.setTextSize(14.0F);
            emptyContainer.addView(emptyView);
            return;
        }
        for (Iterator iterator = requests.iterator(); iterator.hasNext(); ) {
            Map item = (Map) iterator.next();
            ViewGroup group = this.listLayout;
            if (group == null) {
                Checks.throwUninitialized("liste");
                throw null;
            }
            Object statusValue = item.get("durum");
            String status;
            if (statusValue instanceof String) {
                status = (String) statusValue;
            } else {
                status = null;
            }
            // Switching on a null String throws NullPointerException, so a missing or non-string
            // status becomes "" and takes each switch's default branch.
            if (status == null) {
                status = "";
            }

            // Card background by request status
            int color;
            // "yuklendi" and any unknown status use the grey default colour.
            switch (status) {
                case "odendi":
                case "onaylandi":
                    color = 0xFFE8F5E9;
                    break;
                case "reddettiniz":
                    color = 0xFFFFEBEE;
                    break;
                case "yukle":
                case "bekliyor":
                    color = 0xFFFFF8E1;
                    break;
                default:
                    color = 0xFFF5F5F5;
                    break;
            }
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(1);
            card.setPadding(32, 24, 32, 24);
            card.setBackgroundColor(color);

            TextView titleView = new TextView(this);
            StringBuilder titleBuilder = new StringBuilder();
            Object firmName = item.get("firmaAdi");
            if (firmName == null) {
                firmName = "İşletme";
            }
            titleBuilder.append(firmName).append(" · ");
            // A one-day period shows one date. Otherwise it shows "ilk – son", and an unparsable
            // date shows as "".
            titleBuilder.append(Checks.areEqual(item.get("ilk"), item.get("son"))
                    ? formatDate(item.get("ilk"))
                    : new StringBuilder(formatDate(item.get("ilk"))).append(" – ")
                            .append(formatDate(item.get("son"))).toString());
            titleView.setText(titleBuilder.toString());
            titleView.setTextSize(15.0F);
            titleView.setTypeface(titleView.getTypeface(), 1);
            card.addView(titleView);

            TextView amountView = new TextView(this);
            // For tutar 1180, matrah 1000, kdvOrani 20 and kdv 180, this gives "Kesilecek fatura:
            // 1.180,00 TL (KDV dahil)", then "Matrah 1.000,00 TL + KDV %20 180,00 TL" on the next
            // line.
            StringBuilder amountBuilder = new StringBuilder("Kesilecek fatura: ").append(formatAmount(item.get("tutar")))
                    .append(" (KDV dahil)\nMatrah ").append(formatAmount(item.get("matrah"))).append(" + KDV %");
            Object vatRateValue = item.get("kdvOrani");
            Number vatRate;
            if (vatRateValue instanceof Number) {
                vatRate = (Number) vatRateValue;
            } else {
                vatRate = null;
            }
            String vatRateText;
            if (vatRate != null) {
                String formattedRate = amountFormat.format(vatRate.doubleValue());
                // Only a whole rate loses its ",00": 20 prints "20", while 8.5 stays "8,50". A
                // missing rate prints "0".
                vatRateText = StringUtils.removeSuffix(formattedRate, ",00");
            } else {
                vatRateText = "0";
            }
            amountBuilder.append(vatRateText).append(' ').append(formatAmount(item.get("kdv")));
            Object noteValue = item.get("notu");
            String note;
            if (noteValue instanceof String) {
                note = (String) noteValue;
            } else {
                note = null;
            }
            amountView.setText(amountBuilder.append(note != null ? "\nNot: ".concat(note) : "").toString());
            amountView.setTextSize(14.0F);
            amountView.setPadding(0, 8, 0, 8);
            card.addView(amountView);

            // Each buyer line exists only when its field is present. Absent lines are dropped by
            // filterNotNull, and the rest are joined with newlines.
            Object buyerValue = item.get("alici");
            Map buyer;
            if (buyerValue instanceof Map) {
                buyer = (Map) buyerValue;
            } else {
                buyer = null;
            }
            TextView buyerView = new TextView(this);
            StringBuilder buyerBuilder = new StringBuilder("Fatura bilgileri:\n");
            Object unvan;
            String unvanLine;
            if (buyer != null && (unvan = buyer.get("unvan")) != null) {
                unvanLine = "Ünvan: " + unvan;
            } else {
                unvanLine = null;
            }
            Object vkn;
            String vknLine;
            if (buyer != null && (vkn = buyer.get("vkn")) != null) {
                vknLine = "Vergi no: " + vkn;
            } else {
                vknLine = null;
            }
            Object taxOffice;
            String taxOfficeLine;
            if (buyer != null && (taxOffice = buyer.get("vergiDairesi")) != null) {
                taxOfficeLine = "Vergi dairesi: " + taxOffice;
            } else {
                taxOfficeLine = null;
            }
            Object address;
            String addressLine;
            if (buyer != null && (address = buyer.get("adres")) != null) {
                addressLine = "Adres: " + address;
            } else {
                addressLine = null;
            }
            // The hint to ask the business is added unless both vergiDairesi and adres are
            // present. A missing unvan or vkn alone does not trigger it.
            buyerView.setText(buyerBuilder.append(ListUtils3.joinToString(
                    ArrayLists.filterNotNull(new String[]{unvanLine, vknLine, taxOfficeLine, addressLine}), "\n", null, 62))
                    .append((buyer != null ? buyer.get("vergiDairesi") : null) != null && buyer.get("adres") != null
                            ? "" : "\n(Eksik bilgiyi işletmenize sorun.)").toString());
            buyerView.setTextSize(13.0F);
            buyerView.setTextColor(-11184811);
            card.addView(buyerView);

            String statusText;
            switch (status) {
                case "odendi":
                    statusText = "Ödendi ✓";
                    break;
                case "onaylandi":
                    statusText = "Faturanız kabul edildi. Ödeme günü: "
                            .concat(formatDate(item.get("odemeGunu")));
                    break;
                case "reddettiniz": {
                    Object reason = item.get("redNedeni");
                    statusText = new StringBuilder("Reddettiniz: ").append(reason == null ? "" : reason)
                            .append(". İşletme düzeltip yeniden isteyebilir.").toString();
                    break;
                }
                case "yuklendi": {
                    Object documentName = item.get("belgeAdi");
                    statusText = new StringBuilder("Faturanız yüklendi (").append(documentName == null ? "" : documentName)
                            .append("); işletmenin onayı bekleniyor.").toString();
                    break;
                }
                case "yukle": {
                    Object firmReasonValue = item.get("firmaRedNedeni");
                    String firmReason;
                    if (firmReasonValue instanceof String) {
                        firmReason = (String) firmReasonValue;
                    } else {
                        firmReason = null;
                    }
                    // A "yukle" request carrying firmaRedNedeni means the business turned down an
                    // uploaded invoice. Without it, the user has accepted and still has to upload.
                    statusText = firmReason != null
                            ? FormHelpers.concat3("İşletme faturanızı geri çevirdi: ", firmReason,
                                    ". Düzeltip yeniden yükleyin.")
                            : "Kabul ettiniz; faturanızı kesip yükleyin.";
                    break;
                }
                case "bekliyor":
                    statusText = "Yanıtınız bekleniyor.";
                    break;
                default:
                    statusText = "";
                    break;
            }
            TextView statusView = new TextView(this);
            statusView.setText(statusText);
            statusView.setTextSize(14.0F);
            statusView.setTypeface(statusView.getTypeface(), 1);
            statusView.setPadding(0, 12, 0, 4);
            card.addView(statusView);

            LinearLayout buttonRow = new LinearLayout(this);
            buttonRow.setOrientation(0);
            // Buttons per status: "reddettiniz" gets call (2) and accept (3), "yuklendi" gets
            // replace (5), "yukle" gets upload (4), and "bekliyor" gets accept (0) and reject (1).
            // Paid, approved and unknown statuses get no buttons.
            switch (status) {
                case "reddettiniz":
                    addActionButton(buttonRow, this, "İşletmeyi ara", new InvoiceActionListener(this, item, (byte) 2));
                    addActionButton(buttonRow, this, "Kabul et", new InvoiceActionListener(this, item, (byte) 3));
                    break;
                case "yuklendi":
                    addActionButton(buttonRow, this, "Değiştir", new InvoiceActionListener(this, item, (byte) 5));
                    break;
                case "yukle":
                    addActionButton(buttonRow, this, "Faturayı yükle (fotoğraf / PDF)",
                            new InvoiceActionListener(this, item, (byte) 4));
                    break;
                case "bekliyor":
                    addActionButton(buttonRow, this, "Kabul et", new InvoiceActionListener(this, item, (byte) 0));
                    addActionButton(buttonRow, this, "Reddet", new InvoiceActionListener(this, item, (byte) 1));
                    break;
                default:
                    break;
            }
            // An empty row is left out, so the card gets no blank strip.
            if (buttonRow.getChildCount() > 0) {
                card.addView(buttonRow);
            }
            // Full width and wrapped height, with a 24 px gap between consecutive cards.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = 24;
            group.addView(card, params);
        }
    }

    public final void showError(Exception e) {
        // The toast is skipped while the activity is finishing.
        if (!isFinishing()) {
            Toast.makeText(this, ErrorMessages.fromException(e), 1).show();
        }
    }

    /**
     * Sends the request's identifying fields plus kabul. neden is replaced by JSONObject.NULL when
     * null, so the key is sent as an explicit null instead of being dropped. On success
     * ApiResultHandler receives the decision and the item; on failure InvoiceCallback code 3 runs.
     * A JSONException from put is rethrown unchecked through sneakyThrow.
     */
    public final void sendDecision(String neden, Map item, boolean kabul) {
        try {
            Task2 task = AppUtils.putAndCall(buildPartyJson(item).put("kabul", kabul), "neden",
                    neden == null ? JSONObject.NULL : neden, "fatura_istegi_karar");
            ApiResultHandler resultHandler = new ApiResultHandler(this, kabul, item);
            task.onSuccess(MainExecutor.executor, resultHandler);
            task.onFailure(new InvoiceCallback(this, (byte) 3));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only a String is parsed. A parse error or any other throwable becomes a FailureResult, then
     * null, so both bad input and non-strings return "".
     */
    public final String formatDate(Object deger) {
        String text;
        if (deger instanceof String) {
            text = (String) deger;
        } else {
            text = null;
        }
        if (text != null) {
            Object result;
            try {
                DateFormat df = this.displayDateFormat;
                Date date = this.isoDateFormat.parse(text);
                result = df.format(date);
            } catch (Throwable e) {
                result = new FailureResult(e);
            }
            String formatted = (String) (!(result instanceof FailureResult) ? result : null);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    /**
     * A number 1500 returns "1.500,00 TL", and anything that is not a Number returns "-".
     */
    public final String formatAmount(Object deger) {
        Number number;
        if (deger instanceof Number) {
            number = (Number) deger;
        } else {
            number = null;
        }
        if (number != null) {
            return amountFormat.format(number.doubleValue()) + " TL";
        }
        return "-";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original throwable propagates
        // unchanged. The method never returns normally; its return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
