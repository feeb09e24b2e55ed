package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The manager side's value and view helpers. Util, UiHelpers, ValueUtils, Numbers, ParseUtils,
 * JsonValues, Converters and ViewFactory are the same helpers under other names, and BaseActivity
 * forwards its static ones here.
 */
public class ManagerUtils {
    public static final Locale LOCALE = new Locale("tr", "TR");
    // Sent when no payment type was chosen.
    public static final List DEFAULT_PAYMENT_TYPES = List.of("Nakit", "Kredi Kartı");

    // A number, or text holding one (decimal comma allowed); anything else is 0.
    public static double toDouble(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        String text = toStringOrNull(value);
        if (text == null) return 0.0;
        try {
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    // Whole-number text (surrounding spaces allowed), else null.
    public static Integer toIntOrNull(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static double toNumber(Object value) { return toDouble(value); }
    public static double asNumber(Object value) { return toDouble(value); }
    public static double asDouble(Object value) { return toDouble(value); }

    // Null, JSON null and blank text give null.
    public static String toStringOrNull(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        String text = value.toString();
        return text.trim().isEmpty() ? null : text;
    }

    public static String stringOrNull(Object value) { return toStringOrNull(value); }
    public static String asString(Object value) { return toStringOrNull(value); }

    // A copy of a list (or JSON array); anything else is an empty list.
    public static ArrayList toList(Object value) {
        ArrayList list = new ArrayList();
        if (value instanceof Collection) {
            list.addAll((Collection) value);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) list.add(array.opt(i));
        }
        return list;
    }

    public static ArrayList toArrayList(Object value) { return toList(value); }

    // Only the map entries of a list.
    public static ArrayList toMapList(Object value) {
        ArrayList maps = new ArrayList();
        for (Object item : toList(value)) {
            if (item instanceof Map) maps.add(item);
        }
        return maps;
    }

    public static ArrayList asMapList(Object value) { return toMapList(value); }

    public static String formatMoney(Object value) {
        return String.format(LOCALE, "%.2f ₺", toDouble(value));
    }

    public static String formatPrice(Object value) { return formatMoney(value); }

    // Epoch millis from a number or from text (a number, or an ISO date/time); 0 when unreadable.
    public static double toTimestamp(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        String text = toStringOrNull(value);
        if (text == null) return 0.0;
        text = text.trim();
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException ignored) {
        }
        String iso = text.replace(' ', 'T');
        try {
            return OffsetDateTime.parse(iso).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(iso).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(iso.length() > 10 ? iso.substring(0, 10) : iso).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        return 0.0;
    }

    private static String format(Object value, String pattern) {
        double millis = toTimestamp(value);
        if (millis == 0.0) return "";
        return new SimpleDateFormat(pattern, LOCALE).format(new Date((long) millis));
    }

    public static String formatTime(Object value) { return format(value, "HH:mm"); }
    public static String formatDate(Object value) { return format(value, "dd.MM.yyyy"); }
    public static String formatDateTime(Object value) { return format(value, "dd.MM.yyyy HH:mm"); }

    /**
     * A text view; the last argument marks the arguments left at their defaults: 2 the size
     * (15 sp), 4 the colour (dark grey), 8 the weight (normal).
     */
    public static TextView textView(Context context, String text, float size, int color, boolean bold, int defaults) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize((defaults & 2) != 0 ? 15.0f : size);
        view.setTextColor((defaults & 4) != 0 ? 0xFF212121 : color);
        view.setTypeface(Typeface.DEFAULT, (defaults & 8) == 0 && bold ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }

    public static TextView createText(Context context, String text, float size, int color, boolean bold, int defaults) {
        return textView(context, text, size, color, bold, defaults);
    }

    /**
     * A vertical card with rounded corners and padding; the background defaults (mask bit 1) to
     * white.
     */
    public static LinearLayout verticalLayout(Context context, int background, int defaults) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int unit = dp(context, 12);
        card.setPadding(unit, unit, unit, unit);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor((defaults & 1) != 0 ? 0xFFFFFFFF : background);
        shape.setCornerRadius(unit);
        card.setBackground(shape);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = dp(context, 10);
        card.setLayoutParams(params);
        return card;
    }

    public static LinearLayout createLinearLayout(Context context, int background, int defaults) {
        return verticalLayout(context, background, defaults);
    }

    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A platform order whose rejection setting could not be read: it may still be rejected here,
     * without refusing it on the platform.
     */
    public static void showFailure(PaketYonetimActivity activity, unnamed.PendingAction incident, boolean onPlatform) {
        new AlertDialog.Builder(activity).setTitle("Platform ayarı okunamadı")
                .setMessage("Sipariş platformda reddedilemedi. Paket yalnız havuzdan kaldırılsın mı?")
                .setPositiveButton("Kaldır", (dialog, which) -> unnamed.RejectActions.reject(activity, (unnamed.ItemRecord) incident, onPlatform))
                .setNegativeButton("Vazgeç", null).show();
    }

    // Shows the content under a title with a close button.
    public static AlertDialog showDialog(Context context, String title, View content, int defaults) {
        ScrollView scroll = new ScrollView(context);
        int pad = dp(context, 16);
        content.setPadding(pad, pad / 2, pad, pad / 2);
        scroll.addView(content);
        return new AlertDialog.Builder(context).setTitle(title).setView(scroll).setPositiveButton("Kapat", null).show();
    }
}
