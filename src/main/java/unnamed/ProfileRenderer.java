/*
 * Fills a container with a courier's profile as up to three card sections. The first holds the
 * personal fields in defaultStyle order plus a work-status line, the second is a vehicle card
 * shown when arac has content, and the third is a documents card. Each render clears the container
 * first, so calling it again replaces the cards. createSection and createText build the cards and
 * their rows.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shows a courier's profile (profil_ozetli, "kurye") to a manager: personal data, vehicle, documents. */
public final class ProfileRenderer {
    /** The profile fields shown, in order, with their labels. */
    public static final Map defaultStyle = new LinkedHashMap();

    static {
        defaultStyle.put("adSoyad", "Ad soyad");
        defaultStyle.put("kisiNo", "Kurye no");
        defaultStyle.put("telefon", "Telefon");
        defaultStyle.put("eposta", "E-posta");
    }

    private ProfileRenderer() {
    }

    public static void renderDetails(Activity activity, LinearLayout container, String tel, JSONObject profile) {
        container.removeAllViews();
        ViewGroup section = createSection(activity);
        String name = profile.optString("adSoyad");
        // An empty or missing adSoyad shows "Kurye" as the heading.
        section.addView(createText(activity, name.length() == 0 ? "Kurye" : name, 0xFF111827, 18f));
        for (Object entry : defaultStyle.entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            String value = profile.optString((String) field.getKey());
            // Only the phone falls back, first to the tel passed in and then to empty.
            if (value.length() == 0 && "telefon".equals(field.getKey())) {
                value = tel != null ? tel : "";
            }
            // Fields still empty after that get no row.
            if (value.length() > 0) {
                section.addView(createText(activity, field.getValue() + ": " + value, 0xFF374151, 15f));
            }
        }
        // The work-status line appears only when calisiyor is present; its value picks the
        // wording.
        if (profile.has("calisiyor")) {
            section.addView(createText(activity, profile.optBoolean("calisiyor") ? "Şu an bir işletmede çalışıyor" : "Şu an bir işletmede çalışmıyor",
                    0xFF6B7280, 13f));
        }
        container.addView(section);

        JSONObject vehicle = profile.optJSONObject("arac");
        // A missing or empty arac object adds no vehicle card, and the plate and licence rows show
        // only when non-empty.
        if (vehicle != null && vehicle.length() > 0) {
            ViewGroup vehicleSection = createSection(activity);
            vehicleSection.addView(createText(activity, "Araç", 0xFF111827, 16f));
            String plate = vehicle.optString("plaka");
            if (plate.length() > 0) {
                vehicleSection.addView(createText(activity, "Plaka: " + plate, 0xFF374151, 15f));
            }
            String licence = vehicle.optString("ehliyetSinifi");
            if (licence.length() > 0) {
                vehicleSection.addView(createText(activity, "Ehliyet sınıfı: " + licence, 0xFF374151, 15f));
            }
            container.addView(vehicleSection);
        }

        JSONArray images = profile.optJSONArray("gorseller");
        List documents = new ArrayList();
        // Labels are collected in DOCUMENT_TYPES order, not in the order of gorseller, and a type
        // listed twice in gorseller is added twice.
        for (Object type : com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES) {
            KeyValue document = (KeyValue) type;
            for (int i = 0; images != null && i < images.length(); i++) {
                if (document.key.equals(images.optString(i))) {
                    documents.add(document.value);
                }
            }
        }
        // The document card is always added, reading "Belge yüklenmemiş" when no type matched,
        // including when gorseller is missing.
        ViewGroup documentSection = createSection(activity);
        documentSection.addView(createText(activity, documents.isEmpty() ? "Belge yüklenmemiş"
                : "Belgeler: " + ListUtils3.joinToString(documents, ", ", null, 62), 0xFF374151, 14f));
        container.addView(documentSection);
    }

    /** A rounded light card holding rows one under another. */
    public static ViewGroup createSection(Activity activity) {
        LinearLayout section = new LinearLayout(activity);
        section.setOrientation(LinearLayout.VERTICAL);
        // Sizes are dp scaled by the screen density. At density 2 the padding is 24 px, the corner
        // radius 20 px and the top margin 16 px, while the 1 px stroke is not scaled.
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        section.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF9FAFB);
        background.setStroke(1, 0xFFE5E7EB);
        background.setCornerRadius(10 * density);
        section.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, (int) (8 * density), 0, 0);
        section.setLayoutParams(params);
        return section;
    }

    public static TextView createText(Activity activity, String text, int color, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        // The 4 px vertical padding is in raw pixels, not scaled by density.
        view.setPadding(0, 4, 0, 4);
        return view;
    }
}
