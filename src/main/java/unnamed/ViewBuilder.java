/*
 * Builds the views of a performance screen in code: a scrolling page, section headers, grey
 * captions, metric cards with a coloured score badge, and a list of firm ratings. createPageLayout
 * installs a scroll view as the activity's content and returns the vertical container that the
 * other builders add to. loadInto puts a loading caption in a container, sends a remote request
 * and passes the container, caption and callback to a result handler on the main executor. Scores
 * are integers in tenths and are shown with one decimal in the Turkish locale.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yonetici.PerformansActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewBuilder {
    public static TextView createHeader(BaseActivity2 baseActivity2, String str) {
        TextView textView = new TextView(baseActivity2);
        textView.setText(str);
        textView.setTextSize(17.0f);
        // Style 1 is bold.
        textView.setTypeface(null, 1);
        textView.setPadding(0, 28, 0, 8);
        return textView;
    }

    public static void loadInto(PerformansActivity performansActivity, LinearLayout linearLayout, String str, JSONObject jSONObject, ActionFunction function1) {
        // The caption is kept so that both the success and the failure handlers receive it and can
        // update it.
        TextView createCaption = createCaption(performansActivity, "Yükleniyor...");
        linearLayout.addView(createCaption);
        Task2 request = ApiClient2.request(str, jSONObject);
        ScreenTaskCallback screenTaskCallback = new ScreenTaskCallback(performansActivity, linearLayout, createCaption, function1);
        request.addOnSuccessListener(MainExecutor.INSTANCE, screenTaskCallback);
        // Unlike the success listener, the failure listener is added without an executor.
        request.addOnFailureListener(new ActionCallback3(performansActivity, createCaption, (byte) 13));
    }

    public static void addFirmRatings(BaseActivity2 baseActivity2, LinearLayout linearLayout, JSONArray jSONArray) throws JSONException {
        // An empty array shows one caption and skips both the list and the scoring note.
        if (jSONArray.length() == 0) {
            linearLayout.addView(createCaption(baseActivity2, "Firma yok."));
            return;
        }
        // Indexes from 0 up to length minus 1 are copied into a list for the renderer, so length 3
        // reads 0, 1 and 2; a non-object entry makes getJSONObject throw JSONException, which
        // leaves this method.
        NumberRange range = IntRanges.until(0, jSONArray.length());
        ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(range));
        RangeIterator it = (RangeIterator) range.iterator();
        while (it.hasNext) {
            arrayList.add(jSONArray.getJSONObject(it.nextInt()));
        }
        ListRenderer.bind(linearLayout, arrayList, new ItemRenderer(baseActivity2, (byte) 1));
        // The scoring note is placed after the rendered list.
        linearLayout.addView(createCaption(baseActivity2, "Firma puanı 10 üzerinden: 10 − (dükkan kaynaklı gecikme oranı + iptal oranı) × 10, son 90 gün, günde bir güncellenir."));
    }

    public static String formatUsageSummary(JSONObject jSONObject) {
        // Null or a zero count shows a dash, and a missing adet reads as 0; {"adet":3,"dk":45}
        // gives "3 kez, 45 dk".
        if (jSONObject == null || jSONObject.optInt("adet") == 0) {
            return "—";
        }
        return jSONObject.optInt("adet") + " kez, " + jSONObject.optInt("dk") + " dk";
    }

    public static LinearLayout createMetricCard(BaseActivity2 baseActivity2, String str, Integer num, String str2, ActionTask actionTask) {
        LinearLayout linearLayout = new LinearLayout(baseActivity2);
        linearLayout.setOrientation(1);
        // Corner radius, fill and stroke are set on the drawable returned by the padding helper,
        // which then becomes the background; fill -1 is white.
        GradientDrawable createPaddedDrawable = AppUtils.createPaddedDrawable(linearLayout, 24, 20, 24, 20);
        createPaddedDrawable.setCornerRadius(24.0f);
        createPaddedDrawable.setColor(-1);
        createPaddedDrawable.setStroke(2, -1710101);
        linearLayout.setBackground(createPaddedDrawable);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = 16;
        linearLayout.setLayoutParams(layoutParams);
        // The card is clickable only when an action is given.
        if (actionTask != null) {
            linearLayout.setOnClickListener(new ClickDispatcher(actionTask, (byte) 12));
        }
        LinearLayout linearLayout2 = new LinearLayout(baseActivity2);
        linearLayout2.setOrientation(0);
        // A horizontal row with gravity 16 (CENTER_VERTICAL) lines up the title and the badge.
        linearLayout2.setGravity(16);
        TextView textView = new TextView(baseActivity2);
        textView.setText(str);
        textView.setTextSize(16.0f);
        textView.setTypeface(null, 1);
        // Width 0 with weight 1 lets the title take the space left beside the badge.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout2.addView(textView);
        linearLayout2.addView(createScoreBadge(baseActivity2, num));
        linearLayout.addView(linearLayout2);
        // str2 must not be null; an empty string adds no subtitle.
        if (str2.length() > 0) {
            textView = new TextView(baseActivity2);
            textView.setText(str2);
            textView.setTextSize(13.0f);
            textView.setTextColor(-11840157);
            textView.setPadding(0, 8, 0, 0);
            linearLayout.addView(textView);
        }
        return linearLayout;
    }

    public final static LinearLayout createPageLayout(BaseActivity2 baseActivity2, String str) {
        LinearLayout linearLayout = new LinearLayout(baseActivity2);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(32, 32, 32, 32);
        TextView textView = new TextView(baseActivity2);
        textView.setText(str);
        textView.setTextSize(22.0f);
        textView.setTypeface(null, 1);
        textView.setPadding(0, 0, 0, 16);
        linearLayout.addView(textView);
        ScrollView scrollView = new ScrollView(baseActivity2);
        scrollView.addView(linearLayout);
        // Replaces the activity's whole content; the returned container sits inside the scroll
        // view.
        baseActivity2.setContentView(scrollView);
        return linearLayout;
    }

    public static TextView createCaption(BaseActivity2 baseActivity2, String str) {
        TextView textView = new TextView(baseActivity2);
        textView.setText(str);
        textView.setTextSize(12.0f);
        textView.setTextColor(-9735552);
        textView.setPadding(0, 8, 0, 8);
        return textView;
    }

    public final static void bindWeeklyNote(TextView textView, Counter rawScore) {
        StringBuilder sb = new StringBuilder("Haftalık not: ");
        // Positive values get a plus sign, zero shows a word and negatives keep their own minus: 3
        // gives "+3", -2 gives "-2".
        int i = rawScore.value;
        textView.setText(sb.append(i > 0 ? "+" + rawScore.value : i == 0 ? "yok" : String.valueOf(i)).append("  ›")
                .toString());
    }

    public final static String formatScore(int score) {
        // Dividing by ten maps 87 to "8,7", with the Turkish decimal comma.
        return String.format(new Locale("tr"), "%.1f", new Object[]{Double.valueOf(((double) score) / 10.0d)});
    }

    public final static TextView createScoreBadge(Activity activity, Integer num) {
        TextView textView = new TextView(activity);
        textView.setText(num == null ? "Puan yok" : "Puan " + formatScore(num));
        textView.setTextSize(13.0f);
        textView.setTypeface(null, 1);
        textView.setTextColor(-1);
        textView.setPadding(18, 6, 18, 6);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(40.0f);
        // Null keeps the neutral default, and otherwise the colour falls into three bands: 90 and
        // up, 70 to 89, and below 70, so 75 takes the middle band.
        int i = -7829368;
        if (num != null) {
            int intValue = num;
            if (intValue >= 90) {
                i = -16484265;
            } else if (intValue >= 70) {
                i = -4959479;
            } else {
                i = -4645860;
            }
        }
        gradientDrawable.setColor(i);
        textView.setBackground(gradientDrawable);
        return textView;
    }
}
