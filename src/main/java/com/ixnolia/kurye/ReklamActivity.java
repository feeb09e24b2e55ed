/*
 * Shows the screen for earning extra by watching ads, built entirely in code. onCreate puts a
 * vertical container inside a ScrollView and calls loadSettings, which asks the server function
 * "reklam_ayarlarim" and hands both outcomes to SettingsCallback objects. renderContent clears the
 * container and rebuilds every card from the settings map: fixed sections, a toggle section, the
 * ad card when "acik" is on, then history, day and payment lists. renderAd shows currentAd or
 * requests one with "reklam_getir", then posts a countdown on the shared main-thread handler.
 * onPause clears that handler, and onResume re-renders to start the countdown again.
 */
package com.ixnolia.kurye;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ActionDispatcher2;
import unnamed.ActionDispatcher3;
import unnamed.ActionFunction;
import unnamed.AdCountdownRunnable;
import unnamed.AdLoadFailureListener;
import unnamed.AdReportCallback;
import unnamed.AdWebViewClient;
import unnamed.ApiClient2;
import unnamed.BaseActivity2;
import unnamed.CallbackDispatcher;
import unnamed.Checks;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler;
import unnamed.ConfirmListener2;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.EmptyList;
import unnamed.EmptyMaps;
import unnamed.FormHelpers;
import unnamed.ListSectionRenderer;
import unnamed.ListUtils3;
import unnamed.MainExecutor;
import unnamed.MatchGroups;
import unnamed.NumberParser;
import unnamed.RegexMatch;
import unnamed.RegexMatches;
import unnamed.SettingsCallback;
import unnamed.StringUtils;
import unnamed.Task;
import unnamed.Task2;
import unnamed.TaggedCheckedListener;
import unnamed.UiActionRunnable;

// Reklam izleyerek ek kazanç ekranı: ayarlar, güncel reklam, geçmiş, günler ve ödemeler
public final class ReklamActivity extends BaseActivity2 {
    public ReklamActivity() {
        super();
        // settings starts as EmptyMaps.INSTANCE rather than null, so the get calls in
        // renderContent and showTerms need no null check before loading finishes.
        this.settings = EmptyMaps.INSTANCE;
        // The handler is bound to the main looper; renderAd and onPause remove all of its
        // callbacks, so the countdown is the only work posted to it here.
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Tutarı iki basamakla ve TL simgesiyle yazar; sayı değilse 0 kabul edilir
    public static String formatPrice(Object value) {
        String text;
        Double parsed;
        double doubleValue;
        // A value such as 12.5 gives "12.50 ₺", while null or a non-numeric string such as "abc"
        // gives "0.00 ₺"; %.2f follows the default locale, so the decimal separator can be a
        // comma.
        if (value != null && (text = value.toString()) != null && (parsed = NumberParser.toDoubleOrNull(text)) != null) {
            doubleValue = parsed;
        } else {
            doubleValue = 0.0;
        }
        return String.format("%.2f ₺", Arrays.copyOf(new Object[]{Double.valueOf(doubleValue)}, 1));
    }

    /**
     * Both outcomes go to SettingsCallback instances that differ only by their byte tag; the
     * success one runs on the main executor.
     */
    public final void loadSettings() {
        Task2 request = FormHelpers.createRequest("reklam_ayarlarim");
        request.addSuccessListener(MainExecutor.INSTANCE, new SettingsCallback(this, (byte) 0));
        request.addFailureListener(new SettingsCallback(this, (byte) 1));
    }
    /**
     * Keys read in this class are "acik", "bolumAcik", "gecmis", "gunler", "odemeler" and
     * "kosullar".
     */
    public Map settings;
    public LinearLayout container;
    /**
     * Null means no ad is loaded yet, in which case renderAd fetches one; onResume re-renders only
     * when this is set.
     */
    public Map currentAd;
    /**
     * Set from the ad's "sureSn" in renderAd just before the countdown is posted, with 15 as the
     * default.
     */
    public int durationSeconds;
    public final Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("Ek kazanç");
        LinearLayout root = new LinearLayout(this);
        // Orientation 1 is LinearLayout.VERTICAL, so sections stack top to bottom.
        root.setOrientation(1);
        root.setPadding(32, 24, 32, 32);
        this.container = root;
        ScrollView scrollView = new ScrollView(this);
        LinearLayout content = this.container;
        // The null branch reports the container under the name "kok" and then throws.
        if (content != null) {
            scrollView.addView(content);
            this.setContentView(scrollView);
            // Settings are requested only after the content view is set, so callbacks that render
            // find the container already attached.
            this.loadSettings();
            return;
        } else {
            Checks.throwUninitialized("kok");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A null token removes every pending callback and message, so the ad countdown stops while
        // the screen is paused.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the ad card so the countdown cancelled in onPause is posted again.
        if (this.currentAd != null) {
            this.renderContent();
        }
    }

    public final void saveSettings(JSONObject changes) {
        // The given changes object is sent as is to "reklam_ayarla"; results go to
        // SettingsCallback instances with their own tags.
        Task2 request = ApiClient2.call("reklam_ayarla", changes);
        request.addSuccessListener(MainExecutor.INSTANCE, new SettingsCallback(this, (byte) 2));
        request.addFailureListener(new SettingsCallback(this, (byte) 3));
    }

    public final TextView createTitle(String text) {
        TextView title = new TextView(this);
        title.setText(text);
        title.setTextSize(18.0F);
        title.setTextColor(-15656921);
        title.setPadding(0, 0, 0, 8);
        return title;
    }

    /**
     * Each call removes all views and adds the cards again in a fixed order, so it can be called
     * again after settings or currentAd change.
     */
    public final void renderContent() {
        LinearLayout root = this.container;
        if (root != null) {
            root.removeAllViews();
            // enabled decides both what the toggle section receives and whether the ad card is
            // built at all.
            boolean enabled = Checks.valuesEqual(this.settings.get("acik"), Boolean.TRUE);
            this.addSection(new AdReportCallback(this, (byte) 3));
            // The extra section is added only when "bolumAcik" compares equal to Boolean.FALSE,
            // not when the key is merely absent.
            if (Checks.valuesEqual(this.settings.get("bolumAcik"), Boolean.FALSE)) {
                this.addSection(new AdReportCallback(this, (byte) 4));
            }

            this.addSection(new ActionDispatcher2(this, enabled, (byte) 6));
            if (enabled) {
                // The ad holder is added directly rather than through addSection, because renderAd
                // clears and refills only this holder and the callbacks it creates receive it too.
                LinearLayout adHolder = new LinearLayout(this);
                adHolder.setOrientation(1);
                root = this.container;
                if (root != null) {
                    root.addView(adHolder);
                    this.renderAd(adHolder);
                } else {
                    Checks.throwUninitialized("kok");
                    throw null;
                }
            }

            // Shared fallback for all three lists when a key is missing or not a List.
            List empty = EmptyList.INSTANCE;

            Object historyValue = this.settings.get("gecmis");
            List historyList;
            // Non-list values count as empty, and only Map elements are kept; for example ["x",
            // {…}] yields one entry, and the section is skipped when nothing remains.
            if (historyValue instanceof List) {
                historyList = (List) historyValue;
            } else {
                historyList = null;
            }
            ArrayList history = new ArrayList<>();
            for (Object item : (Iterable) (historyList == null ? empty : historyList)) {
                if (item instanceof Map) {
                    history.add((Map) item);
                }
            }
            if (!history.isEmpty()) {
                this.addSection(new ListSectionRenderer(this, history, (byte) 0));
            }

            Object daysValue = this.settings.get("gunler");
            List daysList;
            if (daysValue instanceof List) {
                daysList = (List) daysValue;
            } else {
                daysList = null;
            }
            ArrayList days = new ArrayList<>();
            for (Object item : (Iterable) (daysList == null ? empty : daysList)) {
                if (item instanceof Map) {
                    days.add((Map) item);
                }
            }
            if (!days.isEmpty()) {
                this.addSection(new ListSectionRenderer(this, days, (byte) 1));
            }

            Object paymentsValue = this.settings.get("odemeler");
            List paymentsList;
            if (paymentsValue instanceof List) {
                paymentsList = (List) paymentsValue;
            } else {
                paymentsList = null;
            }
            ArrayList payments = new ArrayList<>();
            for (Object item : (Iterable) (paymentsList != null ? paymentsList : empty)) {
                if (item instanceof Map) {
                    payments.add((Map) item);
                }
            }
            if (!payments.isEmpty()) {
                this.addSection(new ListSectionRenderer(this, payments, (byte) 2));
            }

        } else {
            Checks.throwUninitialized("kok");
            throw null;
        }
    }

    // Güncel reklamı gösterir; henüz yoksa sunucudan ister
    public final void renderAd(LinearLayout holder) {
        holder.removeAllViews();
        final Handler loc = this.handler;
        // All pending callbacks are cleared before the new countdown is posted at the end, so
        // repeated renders do not stack countdowns.
        loc.removeCallbacksAndMessages(null);
        final LinearLayout card = new LinearLayout(this);
        card.setOrientation(1);
        card.setPadding(24, 24, 24, 24);
        card.setBackgroundColor(-1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and height fitted to content.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
        cardParams.bottomMargin = 16;
        card.setLayoutParams(cardParams);
        holder.addView(card);
        Map ad = this.currentAd;
        // Without an ad, a searching note is shown and "reklam_getir" is called with an empty
        // body; the success dispatcher gets both the card and the holder.
        if (ad == null) {
            card.addView(this.createNote("Reklam aranıyor…"));
            Task2 request = ApiClient2.call("reklam_getir", new JSONObject());
            request.addSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(this, card, holder, (byte) 26));
            request.addFailureListener(new AdLoadFailureListener(card, this));
        } else {
            TextView title = new TextView(this);
            title.setText(ad.get("baslik") + " — " + ad.get("reklamveren"));
            title.setTextSize(17.0F);
            title.setTextColor(-15656921);
            card.addView(title);
            card.addView(this.createNote("Bu reklam: " + formatPrice(ad.get("kazanc")) + " · bugün kalan hak: " + ad.get("kalan")));
            Object value = ad.get("sureSn");
            int duration;
            // A numeric "sureSn" is truncated by intValue, so 30.7 becomes 30; a missing or
            // non-numeric value falls back to 15.
            if (value instanceof Number) {
                duration = ((Number) value).intValue();
            } else {
                duration = 15;
            }

            value = ad.get("video");
            String video;
            if (value != null) {
                video = value.toString();
            } else {
                video = null;
            }

            value = ad.get("gorsel");
            String image;
            if (value != null) {
                image = value.toString();
            } else {
                image = null;
            }

            // A media view is built when either video or image is non-empty; when both are
            // present, the video wins.
            if (video != null && video.length() != 0 || image != null && image.length() != 0) {
                // JavaScript yalnızca YouTube oynatıcısı için açılır
                boolean youtube = video != null && video.length() != 0
                        && (StringUtils.contains(video, "youtube.com", false) || StringUtils.contains(video, "youtu.be", false));
                WebView webView = new WebView(this);
                webView.setLayoutParams(new LinearLayout.LayoutParams(-1,
                        (int) (webView.getResources().getDisplayMetrics().density * 220.0F)));
                webView.getSettings().setJavaScriptEnabled(youtube);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                // File and content URL access are turned off for the ad page.
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAllowContentAccess(false);
                webView.setWebViewClient(new AdWebViewClient());
                webView.setWebChromeClient(new WebChromeClient());
                String embedHtml;
                if (video != null && video.length() != 0) {
                    if (StringUtils.contains(video, "youtube.com", false) || StringUtils.contains(video, "youtu.be", false)) {
                        // The group captures at least six characters of [A-Za-z0-9_-] after "v=",
                        // "youtu.be/" or "embed/"; for ".../youtu.be/abcDEF123?t=5" it yields
                        // "abcDEF123", stopping at "?". Without a match the id is "", so the URL
                        // ends in "/embed/?autoplay…".
                        Pattern pattern = Pattern.compile("(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{6,})");
                        Matcher matcher = pattern.matcher(video);
                        RegexMatch matchResult = RegexMatches.find(matcher, 0, video);
                        String videoId;
                        if (matchResult == null || (videoId = (String) ((MatchGroups) matchResult.groupValues()).get(1)) == null) {
                            videoId = "";
                        }

                        embedHtml = FormHelpers.concat3("<iframe width='100%' height='100%' src='https://www.youtube.com/embed/", videoId, "?autoplay=1&controls=0' frameborder='0' allow='autoplay'></iframe>");
                    } else {
                        embedHtml = FormHelpers.concat3("<video src='", video, "' autoplay playsinline style='width:100%;height:100%;object-fit:contain'></video>");
                    }
                } else {
                    embedHtml = FormHelpers.concat3("<img src='", image, "' style='width:100%;height:100%;object-fit:contain'>");
                }

                // The markup is loaded with null base and history URLs, on a black page with no
                // margin.
                webView.loadDataWithBaseURL(null, FormHelpers.concat3("<html><body style='margin:0;background:#000'>", embedHtml, "</body></html>"), "text/html", "utf-8", null);
                card.addView(webView);
            }

            // The "metin" note is added only when its string form is non-empty.
            value = ad.get("metin");
            if (value != null) {
                String text = value.toString();
                if (text != null && text.length() > 0) {
                    card.addView(this.createNote(text));
                }
            }

            value = ad.get("urunler");
            List productList;
            if (value instanceof List) {
                productList = (List) value;
            } else {
                productList = null;
            }
            ArrayList products = new ArrayList<>();
            for (Object item : (Iterable) (productList == null ? EmptyList.INSTANCE : productList)) {
                if (item instanceof Map) {
                    products.add((Map) item);
                }
            }

            // The title gets the discount only when "indirim" is numeric, truncated; for example
            // 15.5 gives "Kampanya ürünleri · %15 indirim".
            if (!products.isEmpty()) {
                TextView productsTitle = new TextView(this);
                StringBuilder builder = new StringBuilder("Kampanya ürünleri");
                value = ad.get("indirim");
                String discountText;
                if (value instanceof Number) {
                    discountText = " · %" + ((Number) value).intValue() + " indirim";
                } else {
                    discountText = "";
                }

                productsTitle.setText(builder.append(discountText).toString());
                productsTitle.setTextSize(14.0F);
                productsTitle.setTextColor(-15656921);
                productsTitle.setPadding(0, 8, 0, 4);
                card.addView(productsTitle);

                for (Object item : products) {
                    Map product = (Map) item;
                    value = product.get("fiyat");
                    Double price;
                    if (value instanceof Number) {
                        price = ((Number) value).doubleValue();
                    } else {
                        price = null;
                    }

                    value = product.get("indirimliFiyat");
                    Double discountedPrice;
                    if (value instanceof Number) {
                        discountedPrice = ((Number) value).doubleValue();
                    } else {
                        discountedPrice = null;
                    }

                    String priceText;
                    // Both prices are shown only when both are numeric and the discounted one is
                    // lower, for example 100 and 80 give "100.00 ₺ → 80.00 ₺"; otherwise only
                    // "fiyat" is shown, or nothing when it is not numeric.
                    if (discountedPrice != null && price != null && discountedPrice.doubleValue() < price.doubleValue()) {
                        priceText = String.format("%.2f ₺ → %.2f ₺", Arrays.copyOf(new Object[]{price, discountedPrice}, 2));
                    } else {
                        if (price != null) {
                            priceText = String.format("%.2f ₺", Arrays.copyOf(new Object[]{price}, 1));
                        } else {
                            priceText = "";
                        }
                    }

                    // A null listener means the row gets no click handler and no " ›" marker.
                    card.addView(this.createPriceRow(String.valueOf(product.get("ad")), priceText, null));
                }
            }

            // Süre dolana kadar pasif kalan onay düğmesi
            final Button claimButton = new Button(this);
            claimButton.setAllCaps(false);
            // The button starts disabled and without text; AdCountdownRunnable receives it along
            // with the ad, its id, the duration and the holder.
            claimButton.setEnabled(false);
            claimButton.setBackgroundColor(-6511697);
            claimButton.setTextColor(-1);
            card.addView(claimButton);
            value = ad.get("baglanti");
            if (value != null) {
                String baglanti = value.toString();
                if (baglanti != null && baglanti.length() > 0) {
                    StringBuilder linkText = new StringBuilder("Reklam verenin sayfası (");
                    Object domain = ad.get("alanAdi");
                    // The label uses "alanAdi" when present and the full link otherwise;
                    // plain=true keeps the default button style.
                    Button linkButton = this.createButton(linkText.append(domain == null ? baglanti : domain).append(')').toString(), true, new UiActionRunnable(this, ad, baglanti, (byte) 9));
                    card.addView(linkButton);
                }
            }

            this.durationSeconds = duration;
            value = ad.get("id");
            long adId;
            if (value instanceof Number) {
                adId = ((Number) value).longValue();
            } else {
                // A missing or non-numeric "id" becomes 0.
                adId = 0L;
            }

            // post runs the countdown on the main thread later; it is removed by onPause or by the
            // next renderAd.
            loc.post(new AdCountdownRunnable(this, claimButton, ad, adId, duration, holder));
        }

    }

    /**
     * The label gets zero width with weight 1, so it takes the remaining space and the value sits
     * at the right edge. value must not be null, because concat is called on it.
     */
    public final LinearLayout createPriceRow(String label, String value, ConfirmListener2 listener) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(0);
        row.setGravity(16);
        row.setPadding(0, 8, 0, 8);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setTextSize(14.0F);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
        labelView.setLayoutParams(labelParams);
        row.addView(labelView);
        TextView valueView = new TextView(this);
        valueView.setText(value.concat(listener != null ? " ›" : ""));
        valueView.setTextSize(14.0F);
        valueView.setTextColor(-15656921);
        row.addView(valueView);
        if (listener != null) {
            row.setOnClickListener(new ClickDispatcher(listener, (byte) 14));
        }

        return row;
    }

    public final TextView createNote(String text) {
        TextView note = new TextView(this);
        note.setText(text);
        note.setTextSize(13.0F);
        note.setTextColor(-9735552);
        note.setPadding(0, 4, 0, 8);
        return note;
    }

    /**
     * When plain is false, a filled background and white text are applied; in both cases the
     * button is full width with an 8 px top margin.
     */
    public final Button createButton(String text, boolean plain, Task action) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        if (!plain) {
            button.setBackgroundColor(-8635667);
            button.setTextColor(-1);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = 8;
        button.setLayoutParams(params);
        button.setOnClickListener(new ClickDispatcher(action, (byte) 15));
        return button;
    }

    /**
     * setChecked runs before the listener is attached, so setting the initial state does not fire
     * onChange.
     */
    public final Switch createSwitch(String text, boolean checked, ActionFunction onChange) {
        Switch toggle = new Switch(this);
        toggle.setText(text);
        toggle.setChecked(checked);
        toggle.setPadding(0, 12, 0, 12);
        toggle.setOnCheckedChangeListener(new TaggedCheckedListener(onChange, (byte) 9));
        return toggle;
    }

    // Beyaz bir kart oluşturur, içeriğini doldurup ana listeye ekler
    public final void addSection(ActionFunction content) {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(1);
        section.setPadding(24, 24, 24, 24);
        section.setBackgroundColor(-1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = 16;
        section.setLayoutParams(params);
        content.apply2(section);
        LinearLayout root = this.container;
        if (root != null) {
            root.addView(section);
        } else {
            Checks.throwUninitialized("kok");
            throw null;
        }
    }

    // Katılım koşullarını onay penceresinde gösterir
    public final void showTerms() {
        // The method returns without any dialog when "kosullar" is missing or not a map.
        Object termsValue = this.settings.get("kosullar");
        Map terms = termsValue instanceof Map ? (Map) termsValue : null;
        if (terms == null) {
            return;
        } else {
            Object itemsValue = terms.get("maddeler");
            List items;
            if (itemsValue instanceof List) {
                items = (List) itemsValue;
            } else {
                items = null;
            }

            // Items are joined with a blank line between them, each converted by the
            // ActionDispatcher3 instance; a missing or non-list "maddeler" gives an empty message.
            String message = ListUtils3.joinToString((Iterable) (items == null ? EmptyList.INSTANCE : items), "\n\n", new ActionDispatcher3((byte) 12), 30);
            DialogBuilder builder = new DialogBuilder(this);
            Object value = terms.get("baslik");
            String title;
            // A missing "baslik" falls back to "Katılım koşulları", and a missing "onay" below
            // falls back to "Kabul".
            if (value == null || (title = value.toString()) == null) {
                title = "Katılım koşulları";
            }

            DialogParams params = (DialogParams) builder.params;
            params.title = title;
            params.message = message;
            value = terms.get("onay");
            String confirmText;
            if (value == null || (confirmText = value.toString()) == null) {
                confirmText = "Kabul";
            }

            // The confirm handler receives the terms map; "Vazgeç" is added with no listener.
            builder.setPositiveButton(confirmText, new ClickHandler(this, terms, (byte) 28));
            builder.setNegativeButton("Vazgeç", null);
            builder.show();
            return;
        }
    }
}
