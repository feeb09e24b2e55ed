/*
 * Shows a cash-register banner inside a given LinearLayout and keeps it in step with the server.
 * load requests the register status through fetchStatus and subscribes once to the realtime topics
 * "kasa", "siparis" and "masa". stop cancels that subscription so that a later load can subscribe
 * again. render reads statusData: a missing register number hides the banner, and an open session
 * under "oturum" shows a summary with a close button. Otherwise it shows a closed-register notice
 * and, unless autoOpenSuppressed is set, the dialog from showOpenDialog. sessionDialog holds that
 * dialog, so a repeated call does not stack a second one and render can dismiss it once a session
 * exists.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.ixnolia.yonetici.BaseActivity;

public final class CashRegisterPanel {
    public final BaseActivity activity;
    public final String userKey;
    public final LinearLayout container;
    public final float density;
    public Map statusData;
    public AlertDialog sessionDialog;
    public boolean autoOpenSuppressed;
    public CancellationHandle subscription;

    public CashRegisterPanel(BaseActivity activity1, String userKey, LinearLayout container) {
        this.activity = activity1;
        this.userKey = userKey;
        this.container = container;
        density = activity1.getResources().getDisplayMetrics().density;
    }

    public final void load() {
        fetchStatus();
        // Guards against a second subscription when load runs again; fetchStatus itself still runs
        // on every call.
        if (this.subscription == null) {
            Set topics = SetHelpers.setOf(new String[]{"kasa", "siparis", "masa"});
            ActionTask2 listener = new ActionTask2(this, (byte) 9);
            this.subscription = RealtimeSync.subscribe(this.userKey, topics, listener);
        }
    }

    public final void stop() {
        CancellationHandle handle = this.subscription;
        if (handle != null)
            handle.cancel();
        // Clearing the handle is what lets the next load subscribe again.
        this.subscription = null;
    }

    public final void render() {
        LinearLayout container = this.container;
        container.removeAllViews();
        Map status = this.statusData;
        Object kasaNoValue = status != null ? status.get("kasaNo") : null;
        // kasaNo must be a Number. A string such as "3" is treated like a missing value and hides
        // the panel.
        Number number = kasaNoValue instanceof Number ? (Number) kasaNoValue : null;
        Integer kasaNo = number != null ? Integer.valueOf(number.intValue()) : null;
        if (kasaNo == null) {
            // 8 is View.GONE, so no space is kept for the banner; the 0 below is View.VISIBLE.
            container.setVisibility(8);
            return;
        }
        container.setVisibility(0);
        // Orientation 0 makes a horizontal row, and gravity 16 centers the children vertically.
        container.setOrientation(0);
        container.setGravity(16);
        container.setPadding(this.dp(10), this.dp(6), this.dp(10), this.dp(6));
        Map status1 = this.statusData;
        Object sessionValue = status1 != null ? status1.get("oturum") : null;
        Map map = sessionValue instanceof Map ? (Map) sessionValue : null;
        // An open session arrives as a nested map under "oturum". Any other value, including null,
        // falls through to the closed-register branch.
        if (map != null) {
            Dialog dialog = this.sessionDialog;
            if (dialog != null)
                dialog.dismiss();
            // With a session open, any open-register dialog is dismissed and forgotten, so
            // showOpenDialog can build a fresh one later.
            this.sessionDialog = null;
            Object summaryValue = map.get("ozet");
            Map map2 = summaryValue instanceof Map ? (Map) summaryValue : null;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(this.dp(8));
            background.setColor(-1245707);
            background.setStroke(this.dp(1), -5770288);
            container.setBackground(background);
            StringBuilder builder = new StringBuilder("Kasa ").append((int) toDouble(map.get("kasaNo"))).append("");
            Object cashier = map.get("kasiyer");
            builder.append(cashier == null ? "" : cashier).append("");
            Object openedAt = map.get("acilis");
            builder.append(new SimpleDateFormat("", new Locale("")).format(new Date((long) toDouble(openedAt))))
                    .append("'den beri  \u00b7  Nakit ");
            double openingCash = toDouble(map.get("acilisNakit"));
            // The session summary takes the remaining width left of the close button.
            LayoutHelpers.addWeighted(0, -2, 1.0F, container,
                    createLabel(this,
                            builder.append(formatNumber(Double.valueOf(toDouble(map2 != null ? map2.get("nakit") : null) + openingCash)))
                                    .append("  \u00b7  Tahsilat ").append(formatNumber(map2 != null ? map2.get("toplam") : null)).toString(),
                            13f, 0, 12));
            TextView closeButton = this.createTextView("Kasay\u0131 kapat", 13f, -16484265, true);
            closeButton.setPadding(this.dp(10), this.dp(4), this.dp(10), this.dp(4));
            GradientDrawable buttonBackground = new GradientDrawable();
            buttonBackground.setCornerRadius(this.dp(6));
            buttonBackground.setColor(-1);
            buttonBackground.setStroke(this.dp(1), -9508937);
            closeButton.setBackground(buttonBackground);
            // The click listener is handed the session map itself, with mode 16.
            closeButton.setOnClickListener(new PanelClickListener(this, map, (byte) 16));
            container.addView(closeButton);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(this.dp(8));
        background.setColor(-1045);
        background.setStroke(this.dp(1), -137590);
        container.setBackground(background);
        View openButton = this.createTextView("Kasa " + kasaNo + " kapal\u0131: sat\u0131\u015f yap\u0131lamaz.  Kasay\u0131 a\u00e7 \u203a", 13f, -8899313, true);
        // The notice's listener gets the register number, with mode 17.
        openButton.setOnClickListener(new PanelClickListener(this, kasaNo, (byte) 17));
        container.addView(openButton);
        // The dialog opens automatically on every render while the register is closed, unless
        // autoOpenSuppressed is set.
        if (!this.autoOpenSuppressed)
            this.showOpenDialog(kasaNo);
    }

    public final void showOpenDialog(int kasaNo) {
        Dialog currentDialog = this.sessionDialog;
        // Returns early while a dialog is on screen, so repeated renders do not stack dialogs. A
        // dismissed dialog does not block a new one.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        Activity activity1 = this.activity;
        // Nothing is shown once the activity is finishing.
        if (!activity1.isFinishing()) {
            Map status = this.statusData;
            boolean pinRequired;
            // A PIN is required only when "pinli" equals Boolean.TRUE. A missing status or any
            // other value skips the PIN field.
            if (status != null)
                pinRequired = Checks.areEqual(status.get("pinli"), Boolean.TRUE);
            else
                pinRequired = false;
            LinearLayout layout = new LinearLayout(activity1);
            layout.setOrientation(1);
            layout.setPadding(this.dp(20), this.dp(8), this.dp(20), 0);
            layout.addView(createLabel(this, "Sat\u0131\u015f i\u00e7in vardiyay\u0131 a\u00e7\u0131n; sat\u0131\u015flar bu kasaya ve kasiyere yaz\u0131l\u0131r.", 14f, -11382181, 8));
            EditText pinInput = new EditText(activity1);
            pinInput.setHint("Kasiyer PIN");
            // Input type 18 is a numeric password field, and the length filter caps the PIN at 6
            // characters.
            pinInput.setInputType(18);
            pinInput.setTextSize(22f);
            pinInput.setGravity(17);
            pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            // pinInput is built even when it is not added, because the show listener receives it
            // in both cases.
            if (pinRequired)
                layout.addView(pinInput);
            TextView cashLabel = createLabel(this, "Açılış nakdi (çekmecedeki para)", 13f, -11382181, 8);
            cashLabel.setPadding(0, this.dp(8), 0, 0);
            layout.addView(cashLabel);
            EditText cashInput = new EditText(activity1);
            cashInput.setHint("0");
            // Input type 8194 accepts decimal numbers, and gravity 8388613 (END) aligns the amount
            // to the end.
            cashInput.setInputType(8194);
            cashInput.setGravity(8388613);
            cashInput.setTextSize(18f);
            layout.addView(cashInput);
            // This empty label stays in the layout as the place for error text and is handed to
            // the show listener.
            TextView errorLabel = createLabel(this, "", 13f, -4645860, 8);
            layout.addView(errorLabel);
            // setCancelable(false) keeps back presses and outside taps from closing the dialog.
            // The positive button gets no listener here; the show listener receives the dialog and
            // its fields.
            AlertDialog dialog = new AlertDialog.Builder(activity1).setTitle("Kasa " + kasaNo + " kapal\u0131").setView(layout).setCancelable(false).setPositiveButton("", null).setNegativeButton("Açmadan bak", new DialogClickListener2(this, (byte) 4)).create();
            dialog.setOnShowListener(new OpenDialogShowListener(dialog, pinRequired, pinInput, errorLabel, cashInput, this));
            // The dialog is stored before show, so the guard above and render's dismissal both see
            // it.
            this.sessionDialog = dialog;
            dialog.show();
        }
    }

    public final void fetchStatus() {
        JSONObject body = new JSONObject();
        // Posts an empty JSON body with the action "kasa_durumum" and the user key. JobCallback
        // handles the reply later, and this method itself never changes statusData.
        FormHelpers.request("", this.userKey, "kasa_durumum", body).enqueue(new JobCallback(this, (byte) 8));
    }

    public static double toDouble(Object value) {
        Double parsed = null;
        // Numbers convert directly and anything else is parsed from its toString. Null, or text
        // that NumberParser rejects, yields 0.0, so a missing key reads as 0.
        Number number = value instanceof Number ? (Number) value : null;
        if (number != null)
            return number.doubleValue();
        if (value != null) {
            String text = value.toString();
            if (text != null)
                parsed = NumberParser.toDoubleOrNull(text);
        }
        if (parsed != null) {
            return parsed;
        }
        return 0.0;
    }

    public static String formatNumber(Object value) {
        Locale locale = new Locale("", "");
        Double parsed = null;
        Number number = value instanceof Number ? (Number) value : null;
        double doubleValue;
        if (number != null) {
            doubleValue = number.doubleValue();
        } else {
            if (value != null) {
                String text = value.toString();
                if (text != null)
                    parsed = NumberParser.toDoubleOrNull(text);
            }
            doubleValue = parsed != null ? parsed.doubleValue() : 0.0;
        }
        // The value is wrapped in a one-element argument array for String.format.
        return String.format(locale, "", Arrays.copyOf(new Object[]{Double.valueOf(doubleValue)}, 1));
    }

    public final TextView createTextView(String text, float size, int color, boolean bold) {
        TextView view = new TextView(this.activity);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        if (bold)
            view.setTypeface(view.getTypeface(), 1);
        return view;
    }

    // Bit 4 of flags replaces the given color with the default text color.
    public static TextView createLabel(CashRegisterPanel panel, String text, float size, int color, int flags) {
        // Callers here pass 8 or 12. 12 has bit 4 set, so the 0 color given for the session
        // summary is replaced, while 8 keeps the given color.
        return panel.createTextView(text, size, (flags & 4) != 0 ? -16363973 : color, false);
    }

    public final int dp(int value) {
        // Scales by screen density and truncates, so at density 2.75 dp(10) is 27.
        return (int) (value * this.density);
    }
}
