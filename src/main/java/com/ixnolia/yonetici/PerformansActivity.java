/*
 * Performance page for the firm code saved in the "patron" preferences. onCreate builds one
 * column: a profile block, the firm score, courier reviews and the courier list. Each block is an
 * empty LinearLayout that a loader or callback fills in when its server result arrives.
 * showTopSellers rebuilds a container with day-range buttons and asks cok_satanlar for that date
 * range. Checked exceptions from building JSON bodies are rethrown unwrapped through sneakyThrow.
 */
package com.ixnolia.yonetici;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionCallback3;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.CallbackDispatcher;
import unnamed.DoubleParser;
import unnamed.KeyValue;
import unnamed.ListFactory;
import unnamed.MainExecutor;
import unnamed.ReviewsRenderer;
import unnamed.SwitchTask2;
import unnamed.TaggedClickListener;
import unnamed.Task2;
import unnamed.TopSellersCallback;
import unnamed.ViewBuilder;

public final class PerformansActivity extends BaseActivity2 {

    public final Locale turkishLocale = new Locale("tr");

    /**
     * A Number converts directly (4 gives 4.0). null, or text that DoubleParser cannot parse,
     * gives 0.0 instead of throwing.
     */
    public static double toDouble(Object o) {
        Number n = o instanceof Number ? (Number) o : null;
        if (n != null) {
            return n.doubleValue();
        }
        if (o == null) {
            return 0.0;
        }
        String text = o.toString();
        Double parsed = text != null ? DoubleParser.parse(text) : null;
        return parsed != null ? parsed.doubleValue() : 0.0;
    }

    // styleFlag: 4 = varsayılan renk, 8 = kalın değil.
    public static TextView createLabel(PerformansActivity act, String text, float textSize, int color, int styleFlag) {
        int textColor = 0;
        if ((styleFlag & 4) != 0) {
            textColor = -14211286;
        } else {
            textColor = color;
        }
        boolean bold = (styleFlag & 8) == 0;
        TextView tv = new TextView(act);
        tv.setText(text);
        tv.setTextSize(textSize);
        tv.setTextColor(textColor);
        if (bold) {
            // Style 1 is Typeface.BOLD, applied on top of the current typeface.
            tv.setTypeface(tv.getTypeface(), 1);
        }
        return tv;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            SharedPreferences pref = getSharedPreferences("patron", 0);
            String firmaKodu = pref.getString("firmaKodu", null);
            // With no saved firm there is nothing to show, so the activity closes before any
            // layout is built.
            if (firmaKodu == null) {
                finish();
                return;
            }

            ViewGroup column = ViewBuilder.createPageLayout(this, "Performans");

            LinearLayout pwLayout = new LinearLayout(this);
            pwLayout.setOrientation(1);
            column.addView(pwLayout);
            // pwLayout is added empty; CallbackDispatcher fills it in once the isletme_profilim
            // result arrives.
            AppUtils.callFunction("f", firmaKodu, "isletme_profilim")
                    .addSuccessListener(new CallbackDispatcher(this, pwLayout, firmaKodu, (byte) 25));

            List codes = ListFactory.ofOne(firmaKodu);
            ActionCallback3 callback = new ActionCallback3((byte) 11, this, firmaKodu);

            column.addView(ViewBuilder.createHeader(this, "Firma puanı"));
            LinearLayout firmaWrap = new LinearLayout(this);
            firmaWrap.setOrientation(1);
            column.addView(firmaWrap);
            if (codes.isEmpty()) {
                firmaWrap.addView(ViewBuilder.createCaption(this, "Bağlı firma yok."));
            } else {
                // The firm code is sent as a JSON array under "kodlar", and the response is drawn
                // into firmaWrap by ReviewsRenderer.
                JSONObject firmaBody = new JSONObject().put("kodlar", new JSONArray(codes));
                firmaBody.getClass();
                ViewBuilder.loadInto(this, firmaWrap, "firma_performanslari", firmaBody,
                    new ReviewsRenderer(this, firmaWrap));
            }

            column.addView(ViewBuilder.createHeader(this, "Kurye yorumları"));
            LinearLayout commentsWrap = new LinearLayout(this);
            commentsWrap.setOrientation(1);
            column.addView(commentsWrap);
            ViewBuilder.loadInto(this, commentsWrap, "firma_degerlendirmeleri_oku",
                AppUtils.jsonStringPair("firma", firmaKodu),
                new ReviewsRenderer(commentsWrap, this));

            column.addView(ViewBuilder.createHeader(this, "Kuryeler"));
            LinearLayout kuryelerWrap = new LinearLayout(this);
            kuryelerWrap.setOrientation(1);
            column.addView(kuryelerWrap);
            JSONObject kuryeBody = new JSONObject().put("sahip", "firma").put("kod", firmaKodu);
            kuryeBody.getClass();
            // The courier list is rendered by SwitchTask2, which receives the ActionCallback3
            // built earlier for this firm.
            ViewBuilder.loadInto(this, kuryelerWrap, "kurye_performanslari", kuryeBody,
                new SwitchTask2(kuryelerWrap, this, callback, firmaKodu, (byte) 16));
        } catch (Throwable t) {
            // sneakyThrow always throws; writing "throw" here only tells the compiler that this
            // path ends.
            throw sneakyThrow(t);
        }
    }

    // Seçilen gün aralığı için en çok satanları yükler.
    public final void showTopSellers(LinearLayout container, String firmaKodu, int selectedDays) {
        try {
            // Clearing the container first means that calling this again replaces the whole
            // section instead of adding a second copy.
            container.removeAllViews();
            TextView heading = createLabel(this, "En çok satanlar", 17.0f, 0, 4);
            heading.setPadding(0, dpToPx(8), 0, dpToPx(4));
            container.addView(heading);

            HorizontalScrollView scroll = new HorizontalScrollView(this);
            LinearLayout segRow = new LinearLayout(this);
            List segments = ListFactory.of(
                new KeyValue(1, "Bugün"),
                new KeyValue(7, "7 gün"),
                new KeyValue(30, "30 gün"),
                new KeyValue(90, "3 ay"),
                new KeyValue(365, "1 yıl"));
            for (Object entry : segments) {
                KeyValue pair = (KeyValue) entry;
                int val = ((Number) pair.first).intValue();
                String label = (String) pair.second;
                Button btn = new Button(this);
                btn.setText(label);
                btn.setAllCaps(false);
                // The selected range is marked only by its text color; the other buttons keep the
                // default style.
                if (val == selectedDays) {
                    btn.setTextColor(-16484265);
                }
                // Each button's listener carries its own day count, so a click can rebuild the
                // section for that range.
                TaggedClickListener clickListener = new TaggedClickListener(this, container, firmaKodu, val, (byte) 2);
                btn.setOnClickListener(clickListener);
                segRow.addView(btn);
            }
            scroll.addView(segRow);
            container.addView(scroll);

            LinearLayout loadingWrap = new LinearLayout(this);
            loadingWrap.setOrientation(1);
            container.addView(loadingWrap);
            TextView loading = createLabel(this, "Yükleniyor…", 13.0f, -9342598, 8);
            loadingWrap.addView(loading);

            LocalDate son = LocalDate.now();
            // The range includes both ends. For 7 days, ilk is six days before today and son is
            // today; for 1 day, both are today. LocalDate.toString gives ISO yyyy-MM-dd.
            LocalDate ilk = son.minusDays((long) (selectedDays - 1));
            JSONObject measureBody = AppUtils.jsonStringPair("f", firmaKodu)
                .put("ilk", ilk.toString())
                .put("son", son.toString());
            measureBody.getClass();
            Task2 task = ApiClient2.call("cok_satanlar", measureBody);
            TopSellersCallback topSellersCallback = new TopSellersCallback(this, selectedDays, loadingWrap);
            // Success is delivered on MainExecutor, so TopSellersCallback can change the views;
            // both the success and failure callbacks receive loadingWrap.
            task.addSuccessListenerOn(MainExecutor.INSTANCE, topSellersCallback);
            task.addFailureListener(new ActionCallback3(this, loadingWrap, (byte) 12));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final int dpToPx(int dp) {
        // The result is truncated: 8 dp at density 2.75 gives 22.0, which becomes 22 px.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    // Denetimli istisnaları (ör. JSONException) sarmadan yeniden fırlatır.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is never checked, so a checked exception passes
        // through without being declared or wrapped.
        throw (T) thrown;
    }
}
