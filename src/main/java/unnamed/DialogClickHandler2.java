/*
 * One click listener whose mode byte selects one of three behaviours, casting its seven untyped
 * value slots back to the types that mode stored. Mode 0, set by the first constructor, sends an
 * AI provider key through a remote function call. Mode 1 opens a searchable province filter
 * dialog. Every other mode moves an intro tour forward one page or ends it. The slots hold
 * different objects per mode, so callers must fill them in the order the matching branch casts
 * them. Any exception thrown inside onClick is rethrown unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.yonetici.AsistanActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DialogClickHandler2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 and 1 are explicit, and every other value runs the
     * intro-tour branch.
     */
    public final byte mode;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;
    public final Object value5;
    public final Object value6;
    public final Object value7;

    /**
     * Builds a mode-0 handler. The slots are not filled in parameter order: providers goes to
     * value4, model to value5, dialog to value6 and panel to value7, matching the casts in case 0.
     */
    public DialogClickHandler2(ProviderPanel panel, AlertDialog dialog, EditText keyField, AsistanActivity activity,
            Object model, Map provider, Map providers) {
        this.mode = 0;
        this.value1 = keyField;
        this.value2 = activity;
        this.value3 = provider;
        this.value5 = model;
        this.value6 = dialog;
        this.value7 = panel;
        this.value4 = providers;
    }

    /**
     * General constructor for the other modes; the slots are filled in parameter order and b
     * becomes the mode.
     */
    public DialogClickHandler2(Object first, Object second, TextView textView, TextView textView2, Object fifth,
            Serializable serializable, Object seventh, byte b) {
        this.mode = b;
        this.value1 = first;
        this.value2 = second;
        this.value3 = textView;
        this.value4 = textView2;
        this.value5 = fifth;
        this.value6 = serializable;
        this.value7 = seventh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            switch (mode) {
                case 0:
                    {
                        EditText keyField = (EditText) value1;
                        AsistanActivity activity = (AsistanActivity) value2;
                        Map provider = (Map) value3;
                        AlertDialog dialog = (AlertDialog) value6;
                        ProviderPanel panel = (ProviderPanel) value7;
                        Map providers = (Map) value4;
                        int requestCode = AsistanActivity.requestCode;
                        String key = AppUtils.readText(keyField);
                        // Keys shorter than 8 characters are rejected on the device with a message
                        // and no call is made; for example, a 7-character paste never leaves the
                        // device.
                        if (key.length() < 8) {
                            activity.showMessage("Anahtar bulunamad\u0131; anahtar\u0131 kopyalay\u0131p tekrar deneyin.");
                        } else {
                            // The request body holds saglayici from the provider map's "" entry,
                            // model or JSON null when absent, adres as JSON null, and the entered
                            // key.
                            JSONObject request = new JSONObject().put("saglayici", provider.get(""))
                                    .put("model", value5 == null ? JSONObject.NULL : value5).put("adres", JSONObject.NULL)
                                    .put("anahtar", key);
                            // The reply goes to SwitchTask2 in mode 2, which receives the dialog,
                            // panel, activity and providers map.
                            activity.callFunction("yz_saglayici_ayarla", request,
                                    new SwitchTask2(dialog, panel, activity, providers, (byte) 2));
                        }
                        return;
                    }
                case 1:
                    {
                        IlanlarActivity activity = (IlanlarActivity) value1;
                        Adapter dialogRef = (Adapter) value2;
                        Button button = (Button) value3;
                        Button button1 = (Button) value4;
                        LinkedHashSet set = (LinkedHashSet) value5;
                        LinkedHashSet set1 = (LinkedHashSet) value6;
                        Button button2 = (Button) value7;
                        int requestCode = IlanlarActivity.requestCode;
                        // The options are "Hepsi" followed by the provinces list, so index 0 is
                        // always the catch-all entry.
                        ArrayList options = ListUtils.plus((Collection) Lists.listOf("Hepsi"),
                                (Iterable) DistrictData.provinces(activity));
                        // One selection task is shared by the first fill of the list and by every
                        // refill from the search watcher.
                        PageAdapterTask selection = new PageAdapterTask(dialogRef, button, button1, set, set1, button2);
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setOrientation(1);
                        layout.setPadding(32, 16, 32, 0);
                        TextView searchField = new EditText(activity);
                        searchField.setHint("");
                        layout.addView(searchField);
                        ScrollView scrollView = new ScrollView(activity);
                        LinearLayout optionsLayout = new LinearLayout(activity);
                        optionsLayout.setOrientation(1);
                        scrollView.addView(optionsLayout);
                        layout.addView(scrollView);
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogParams params = (DialogParams) builder.params;
                        params.title = "";
                        params.view = layout;
                        builder.setNegativeButton("Vazge\u00e7", null);
                        // The dialog is created before the list is filled so it can be handed to
                        // both the list filler and the watcher.
                        CompatDialog filterDialog = builder.create();
                        DialogStyler styler = DialogStyler.INSTANCE;
                        DialogStyler.apply(activity, filterDialog);
                        // The list is first filled with an empty filter, so every option shows
                        // before anything is typed.
                        IlanlarActivity.fillFilteredList(optionsLayout, options, activity, selection, filterDialog, "");

                        // Each text change refills optionsLayout from the same options and
                        // selection, through FilterTextWatcher mode 1.
                        searchField.addTextChangedListener(
                                new FilterTextWatcher(optionsLayout, options, activity, selection, filterDialog, (byte) 1));
                        filterDialog.show();
                        return;
                    }
                default:
                    {
                        IntHolder step = (IntHolder) value1;
                        List pages = (List) value2;
                        TextView view1 = (TextView) value3;
                        TextView view2 = (TextView) value4;
                        TextView view3 = (TextView) value5;
                        ObjectHolder dialogRef = (ObjectHolder) value6;
                        IntroCallback callback = (IntroCallback) value7;
                        // Moves forward while pages remain. With 3 pages, clicks move step from 0
                        // to 1 to 2; the click at step 2 ends the tour because 2 < 2 is false.
                        if (step.value < pages.size() - 1) {
                            step.value++;
                            IntroTour.showStep(pages, step, view1, view2, view3, dialogRef);
                        } else {
                            // Ending the tour does three things in order: it records
                            // "tanitim:profiller" as seen, dismisses the dialog held in dialogRef,
                            // then notifies the callback.
                            IntroTour.markSeen("tanitim:profiller");
                            Object dialog = dialogRef.value;
                            // The dialog reference must already be set; if it is null, an error is
                            // raised before the dismiss or the callback can run.
                            if (dialog == null) {
                                Checks.throwUninitialized("");
                                throw null;
                            }
                            ((AlertDialog) dialog).dismiss();
                            callback.onFinished();
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked exception; pass it on unchanged
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping it. The unchecked cast to T is erased, so checked
     * exceptions get past the compiler. The RuntimeException return type only lets callers write
     * throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
