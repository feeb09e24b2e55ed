/*
 * Runs one of two dialog flows. The constructor that is called sets mode and decides what each
 * untyped field holds. In mode 0 it asks the user to confirm sending a return package to the pool,
 * and a PackageSubmitListener built from every captured object handles the confirm button. In mode
 * 1 it keeps only the couriers that CourierAssignmentHelper reports as assignable and shows a
 * toast if none are left. Otherwise it lists formatted courier labels in a chooser, and a
 * CourierPickListener receives the same ordered pairs.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CourierAssignAction
implements Task {
    /**
     * Set only by the constructors, to 0 for the confirmation flow or 1 for the courier chooser.
     * Since the switch handles only 0, any other value also runs the chooser code.
     */
    public final byte mode;
    /**
     * Holds the Activity in mode 0 and the courier map in mode 1. execute casts each field to the
     * type its mode expects, so storing the wrong type fails with ClassCastException only when
     * execute runs.
     */
    public final Object owner;
    public final Object holder;
    public final Object item;
    public final Object host;
    public final Object entries;
    public final String label;
    public final String note;
    public final Serializable extra;
    public final Object view;

    @Override
    public final Object execute() {
        switch (this.mode) {
            case 0: {
                Activity activity = (Activity) this.owner;
                Adapter adapter = (Adapter) this.holder;
                Adapter adapter2 = (Adapter) this.item;
                ArrayList arrayList = (ArrayList) this.host;
                Map map = (Map) this.entries;
                BooleanHolder booleanHolder = (BooleanHolder) this.extra;
                DialogDismisser dialogDismisser = (DialogDismisser) this.view;
                // The trailing byte 0 selects the listener's behaviour. It receives every captured
                // object, including this action's label and note.
                PackageSubmitListener packageSubmitListener = new PackageSubmitListener(adapter, adapter2, arrayList, map, this.label, this.note, booleanHolder, activity, dialogDismisser, (byte) 0);
                // The cancel button gets a null listener, so it only dismisses the dialog. Only
                // the confirm button runs packageSubmitListener.
                new AlertDialog.Builder(activity).setMessage("\u0130ade paketi Havuz'a g\u00f6nderilsin mi?").setPositiveButton("Onayla, Havuz'a g\u00f6nder", packageSubmitListener).setNegativeButton("Vazge\u00e7", null).show();
                return VoidResult.INSTANCE;
            }
        }
        LinkedHashMap couriers = (LinkedHashMap) this.owner;
        PaketYonetimActivity activity = (PaketYonetimActivity) this.holder;
        ItemFlags itemFlags = (ItemFlags) this.item;
        PaketYonetimActivity hostActivity = (PaketYonetimActivity) this.host;
        List list = (List) this.entries;
        LinkedHashMap extras = (LinkedHashMap) this.extra;
        LinearLayout linearLayout = (LinearLayout) this.view;
        // The courier map is a LinkedHashMap, so couriers keep their insertion order through the
        // filter and into the dialog.
        Iterable iterable = couriers.entrySet();
        ArrayList assignable = new ArrayList<>();
        for (Object element : iterable) {
            Map.Entry entry = (Map.Entry) element;
            Object key = entry.getKey();
            // Each courier key is passed to isAssignable as a String, so a courier map with
            // non-String keys fails here with ClassCastException.
            if (CourierAssignmentHelper.isAssignable(hostActivity, (String) key)) {
                assignable.add(element);
            }
        }
        // sizeOrDefault only presizes the list. The loop copies each kept entry's key and value
        // into a new KeyValue, in the same order.
        ArrayList pairs = new ArrayList<>(CollectionUtil.sizeOrDefault(assignable));
        int size = assignable.size();
        int index = 0;
        while (index < size) {
            Map.Entry entry = (Map.Entry) assignable.get(index);
            index++;
            KeyValue keyValue = new KeyValue(entry.getKey(), entry.getValue());
            pairs.add(keyValue);
        }
        // The list is empty when the map is empty or no courier passes isAssignable. In that case
        // a short toast is shown instead of the chooser.
        if (pairs.isEmpty()) {
            Toast.makeText(activity, "Atanabilir kurye yok (s\u0131rada ya da yolda olmal\u0131)", 0).show();
        } else {
            ArrayList labels = new ArrayList<>(CollectionUtil.sizeOrDefault(pairs));
            int pairCount = pairs.size();
            int position = 0;
            // labels is built by index from pairs, so the row at position i in the chooser matches
            // pairs.get(i). The listener receives that same pairs list.
            while (position < pairCount) {
                KeyValue keyValue = (KeyValue) pairs.get(position);
                position++;
                String courierLabel = CourierAssignmentHelper.formatLabel(hostActivity, (String) keyValue.key, (String) keyValue.value);
                labels.add(courierLabel);
            }
            String[] items = (String[]) labels.toArray(new String[0]);
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            // The title joins the fixed prefix, itemFlags.number and the fixed suffix in that
            // order.
            String title = StringBuilderUtil.appendAndBuild(new StringBuilder("Adisyon "), itemFlags.number, " i\u00e7in kurye se\u00e7in");
            DialogParams dialogParams = (DialogParams) dialogBuilder.params;
            dialogParams.title = title;
            // The listener receives both activity references, the flags, the list, the extras map,
            // label, note and the layout, so that the picked courier can be handled later.
            CourierPickListener courierPickListener = new CourierPickListener(pairs, hostActivity, activity, itemFlags, list, extras, this.label, this.note, linearLayout);
            dialogBuilder.setItems((CharSequence[]) items, courierPickListener);
            dialogBuilder.show();
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Mode 1 constructor. The couriers map goes into owner, the activity into holder and the
     * extras map into extra, which matches the casts in execute.
     */
    public CourierAssignAction(ItemFlags itemFlags, LinearLayout linearLayout, PaketYonetimActivity activity, PaketYonetimActivity hostActivity, String label, String note, LinkedHashMap couriers, LinkedHashMap extras, List list) {
        this.mode = 1;
        this.owner = couriers;
        this.holder = activity;
        this.item = itemFlags;
        this.host = hostActivity;
        this.entries = list;
        this.extra = extras;
        this.label = label;
        this.note = note;
        this.view = linearLayout;
    }

    /**
     * Mode 0 constructor. The ArrayList goes into host, the BooleanHolder into extra and the
     * DialogDismisser into view.
     */
    public CourierAssignAction(Activity activity, Adapter adapter, Adapter adapter2, ArrayList arrayList, Map map, String label, String note, BooleanHolder booleanHolder, DialogDismisser dialogDismisser) {
        this.mode = 0;
        this.owner = activity;
        this.holder = adapter;
        this.item = adapter2;
        this.host = arrayList;
        this.entries = map;
        this.label = label;
        this.note = note;
        this.extra = booleanHolder;
        this.view = dialogDismisser;
    }
}
