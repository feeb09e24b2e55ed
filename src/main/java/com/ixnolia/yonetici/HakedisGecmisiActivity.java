/*
 * Shows the couriers' earnings for a date range. loadData starts the range on the first of the
 * current month and ends it today, builds the two date buttons and the "Göster" button, then calls
 * load. load sends hakedis_gecmisi with the firm code and both dates, with one
 * HakedisHistoryCallback handling success and failure alike. renderHistory draws historyItems as
 * cards, with totals in summaryView.
 */
package com.ixnolia.yonetici;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.ApiClient2;
import unnamed.ClickDispatcher;
import unnamed.HakedisHistoryCallback;
import unnamed.MainExecutor;

/**
 * The couriers' earnings for a period (hakedis_gecmisi): each courier of the firm, its side
 * couriers and those who left, with shift and break time, packages, amount and earnings; a card
 * opens that courier's own history.
 */
public final class HakedisGecmisiActivity extends BaseActivity {
    public String kod;
    public List historyItems = new ArrayList();
    public TextView summaryView;

    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private Button startButton, endButton;
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Hakediş geçmişi";
    }

    @Override
    public String getPanelPath() {
        return "/panel/kuryeler";
    }

    @Override
    public void loadData() {
        kod = getCompanyId();
        // Only the start is moved to day 1; the end stays today.
        start.set(Calendar.DAY_OF_MONTH, 1);
        startButton = createButton("", null, (Object) (View.OnClickListener) v -> pick(start));
        endButton = createButton("", null, (Object) (View.OnClickListener) v -> pick(end));
        getContainer().addView(createRow(startButton, endButton));
        Button show = createButton("Göster", 0xFF047857, null);
        // The click runs load again with the dates currently chosen.
        show.setOnClickListener(new ClickDispatcher(this::load, (byte) 3));
        getContainer().addView(show);
        summaryView = createLabel("", 14.0f, 0xFF047857, true);
        getContainer().addView(summaryView);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(list);
        load();
    }

    private void pick(Calendar date) {
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            date.set(year, month, dayOfMonth);
            load();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private Object load() {
        // A start after the end is pulled back to the end; for example, 10th to 5th becomes 5th to
        // 5th.
        if (start.after(end)) start.setTime(end.getTime());
        startButton.setText("Başlangıç: " + formatDate(start.getTimeInMillis()));
        endButton.setText("Bitiş: " + formatDate(end.getTimeInMillis()));
        summaryView.setText("Yükleniyor…");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", LOCALE);
        try {
            // Both dates go out as yyyy-MM-dd.
            JSONObject body = new JSONObject().put("f", kod).put("bas", day.format(start.getTime())).put("bit", day.format(end.getTime()));
            HakedisHistoryCallback callback = new HakedisHistoryCallback(this);
            ApiClient2.call("hakedis_gecmisi", body).addOnSuccessListener(MainExecutor.INSTANCE, callback).addOnFailureListener(MainExecutor.INSTANCE, callback);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    // Shows the couriers of historyItems as cards under a line of totals.
    public void renderHistory() {
        list.removeAllViews();
        int packages = 0;
        double amount = 0, earnings = 0;
        for (Object item : historyItems) {
            JSONObject courier = (JSONObject) item;
            // optInt gives 0 for a missing "paket".
            packages += courier.optInt("paket");
            amount += courier.optDouble("tutar", 0.0);
            // A null kazanc adds nothing to the earnings total, while its tutar is still added.
            if (!courier.isNull("kazanc")) earnings += courier.optDouble("kazanc", 0.0);
            // ActionDispatcher builds the card view for each courier.
            list.addView((View) new ActionDispatcher(this, (byte) 13).apply2(courier));
        }
        // For example, 3 couriers with 40 packages read "3 kurye · 40 paket · tutar … · hakediş
        // …".
        summaryView.setText(historyItems.isEmpty() ? "Bu dönemde kayıt yok." : historyItems.size() + " kurye · " + packages + " paket · tutar "
                + formatMoney(amount) + " · hakediş " + formatMoney(earnings));
    }
}
