/*
 * Edits one person's weekly shift times in the firm's database. loadData builds the mesaiProgrami
 * path from the firm id, the "kaynak" extra (kuryeler when absent) and "kuryeTel", then registers
 * a ResponseDispatcher as a value listener on it. onDestroy removes that listener again.
 * renderShifts draws a header and a start and end button for each day of CalisanlarActivity.DAYS
 * from shiftSnapshot. A tap leads through MultiActionClickListener, and pickTime and saveTime
 * write the chosen time back.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Locale;

import unnamed.ActionFunction;
import unnamed.ActivityCallback3;
import unnamed.Assignment;
import unnamed.DataStore;
import unnamed.KeyUtils;
import unnamed.ListenerRegistry;
import unnamed.MultiActionClickListener;
import unnamed.ResponseDispatcher;
import unnamed.ScheduleCallback;

/**
 * One person's weekly shift times, day by day, as the shift plan and the courier read them
 * (firmalar/&lt;firma&gt;/&lt;kuryeler|yanKuryeler&gt;/&lt;tel&gt;/mesaiProgrami/&lt;gün&gt;/{baslangic, bitis}).
 * Opened with the extras "kuryeTel", "kuryeAd" and "kaynak" (the firm's node the person is under).
 */
public class HaftalikMesaiActivity extends BaseActivity {
    // The program as last read; renderShifts shows it.
    public Assignment shiftSnapshot;
    private LinearLayout days;
    private DataStore program;
    private ResponseDispatcher listener;

    @Override
    public String getScreenTitle() {
        String name = getIntent().getStringExtra("kuryeAd");
        return (name != null ? name + " · " : "") + "Haftalık mesai";
    }

    @Override
    public String getPanelPath() {
        return "/panel/mesai-plani";
    }

    @Override
    public void loadData() {
        String source = getIntent().getStringExtra("kaynak");
        program = new DataStore(KeyUtils.pathOf("firmalar/" + getCompanyId() + "/" + (source != null ? source : "kuryeler")
                + "/" + getIntent().getStringExtra("kuryeTel") + "/mesaiProgrami"), null);
        getContainer().addView(createNote(0xFF6B7280, "Bir saate dokunup değiştirin ya da kaldırın."));
        days = new LinearLayout(this);
        days.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(days);
        listener = new ResponseDispatcher(this, (byte) 3);
        program.addValueListener(listener);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed so updates stop once the screen is gone.
        if (listener != null) ListenerRegistry.INSTANCE.remove(listener);
        super.onDestroy();
    }

    public void renderShifts() {
        days.removeAllViews();
        for (Object item : CalisanlarActivity.DAYS) {
            String day = (String) item;
            // Before the first snapshot, or for a day with no entry, both buttons show "—".
            Assignment node = shiftSnapshot == null ? null : shiftSnapshot.child(day);
            String start = node == null ? null : (String) node.child("baslangic").getValue(String.class);
            String end = node == null ? null : (String) node.child("bitis").getValue(String.class);
            days.addView(createHeader(0xFF374151, day));
            // The key has the form "<day>/baslangic" or "<day>/bitis", which saveTime splits
            // again.
            days.addView(createRow(timeButton("Başlangıç", start, day, day + "/baslangic"), timeButton("Bitiş", end, day, day + "/bitis")));
        }
    }

    private Button timeButton(String name, String time, String day, String key) {
        Button button = createButton(name + ": " + (time != null ? time : "—"), null, (Object) null);
        MultiActionClickListener choice = new MultiActionClickListener(time, this, key, day, (byte) 8);
        button.setOnClickListener(v -> {
            // With no time set there is nothing to remove, so the tap goes straight to choice 0,
            // the same as "Değiştir".
            if (time == null) choice.onClick(null, 0);
            else new AlertDialog.Builder(this).setTitle(day + " · " + name).setItems(new String[]{"Değiştir", "Kaldır"}, choice).show();
        });
        return button;
    }

    // Asks for a time of day ("HH:mm"), starting at initial.
    public void pickTime(String title, String initial, ScheduleCallback callback) {
        // initial must look like "HH:mm"; "09:30" opens the picker at 9 and 30.
        String[] parts = initial.split(":");
        // A 24-hour picker; the result is zero-padded, so 7 and 5 become "07:05".
        TimePickerDialog dialog = new TimePickerDialog(this, (p, h, m) -> callback.apply2(String.format(Locale.US, "%02d:%02d", h, m)),
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true);
        if (!title.isEmpty()) dialog.setTitle(title);
        dialog.show();
    }

    // Writes (or with null removes) a day's start or end; "<day>/baslangic" or "<day>/bitis".
    public void saveTime(String key, String value) {
        // Split at the first slash: "Pazartesi/bitis" gives the day "Pazartesi" and the field
        // "bitis".
        String day = key.substring(0, key.indexOf('/'));
        ActionFunction saved = new ActivityCallback3(this, day, (byte) 23);
        program.child(day).child(key.substring(key.indexOf('/') + 1)).setValue(value)
                .addOnSuccessListener(unnamed.MainExecutor.INSTANCE, result -> saved.apply2(result))
                .addOnFailureListener(unnamed.MainExecutor.INSTANCE, e -> showMessage(errorText(e)));
    }
}
