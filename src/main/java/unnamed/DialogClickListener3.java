/*
 * One click listener serving three dialogs, with the type byte set by whichever constructor runs:
 * 0 saves a custom chat-completions provider from address, model and key fields, 1 adds a terminal
 * by name, and 2 asks for confirmation before removing a terminal. Each constructor packs its own
 * arguments into the same generic fields in a different order, so onClick must cast them back
 * exactly as that constructor stored them. Server work is sent through activity.callFunction or
 * ApiClient2.call, and results are handed on to PendingKey, TerminalAddedListener or
 * TerminalDeleteListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

import org.json.JSONObject;

public final class DialogClickListener3 implements View.OnClickListener {

    /**
     * Selects the onClick branch and also fixes how the untyped fields below are to be cast.
     */
    public final byte type;
    public final KeyEvent.Callback source;
    public final boolean flag;
    public final Object payload;
    public final Object argument;
    public final KeyEvent.Callback host;
    public final Object target;
    public final Object extra;

    /**
     * Type 0 constructor; keyOptional ends up in flag and lets the provider be saved without a
     * key.
     */
    public DialogClickListener3(ProviderCallback callback, AlertDialog dialog, EditText addressInput, EditText modelInput,
                                EditText keyInput, AsistanActivity activity, boolean keyOptional) {
        this.type = 0;
        this.source = addressInput;
        this.payload = modelInput;
        this.flag = keyOptional;
        this.argument = keyInput;
        this.host = activity;
        this.target = dialog;
        this.extra = callback;
    }

    /**
     * Type 1 constructor; depot ends up in flag and picks which add function is called on the
     * server.
     */
    public DialogClickListener3(Activity activity, EditText nameInput, LinearLayout listLayout, LinearLayout containerLayout,
                                String id, String title, boolean depot) {
        this.type = 1;
        this.source = nameInput;
        this.flag = depot;
        this.payload = id;
        this.argument = activity;
        this.host = listLayout;
        this.target = title;
        this.extra = containerLayout;
    }

    /**
     * Type 2 constructor; the terminal map is shown in the confirmation text and handed on to the
     * delete listener.
     */
    public DialogClickListener3(Activity activity, LinearLayout listLayout, LinearLayout containerLayout, String id,
                                String title, Map terminal, boolean depot) {
        this.type = 2;
        this.source = activity;
        this.payload = terminal;
        this.argument = id;
        this.host = listLayout;
        this.target = containerLayout;
        this.extra = title;
        this.flag = depot;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The fields are copied into locals once, then cast per branch according to the
            // constructor that set this type.
            byte type = this.type;
            Object extra = this.extra;
            Object target = this.target;
            KeyEvent.Callback host = this.host;
            Object argument = this.argument;
            Object payload = this.payload;
            KeyEvent.Callback source = this.source;
            switch (type) {
                case 0: {
                    EditText addressInput = (EditText) source;
                    EditText modelInput = (EditText) payload;
                    EditText keyInput = (EditText) argument;
                    AsistanActivity activity = (AsistanActivity) host;
                    AlertDialog dialog = (AlertDialog) target;
                    ProviderCallback callback = (ProviderCallback) extra;
                    int requestCode = AsistanActivity.REQUEST_CODE;
                    // Whitespace and trailing slashes are stripped before the endpoint suffix is
                    // checked, so "host/v1/" becomes "host/v1/chat/completions" while an address
                    // already ending in that suffix is kept as it is.
                    String address = StringUtils.trimEnd(AppUtils.getTrimmedText(addressInput), '/');
                    if (address.length() != 0 && !StringReplacer.endsWith(address, "/chat/completions", false)) {
                        address = address.concat("/chat/completions");
                    }

                    // Saving needs a non-empty address and a non-blank model, plus a trimmed key
                    // of at least 8 characters unless flag makes the key optional; a 5-character
                    // key is rejected when flag is false.
                    if (address.length() != 0 && !StringUtils.isBlank(modelInput.getText())
                            && (this.flag || StringUtils.trim(keyInput.getText()).length() >= 8)) {
                        JSONObject request = AppUtils.jsonStringPair("saglayici", "ozel")
                                .put("model", StringUtils.trim(modelInput.getText().toString()).toString()).put("adres", address);
                        String key = AppUtils.getTrimmedText(keyInput);
                        Object keyValue;
                        if (key.length() == 0) {
                            keyValue = null;
                        } else {
                            keyValue = key;
                        }

                        // An empty key is sent as JSONObject.NULL because put with a Java null
                        // would remove the key from the request instead of sending an explicit
                        // null.
                        if (keyValue == null) {
                            keyValue = JSONObject.NULL;
                        }

                        request = request.put("anahtar", keyValue);
                        // PendingKey (tag 2) receives the outcome together with the dialog and
                        // callback; the dialog is not dismissed here.
                        activity.callFunction("yz_saglayici_ayarla", request, new PendingKey(dialog, callback, activity, (byte) 2));
                        return;
                    }

                    // When validation fails, nothing is sent and the user is prompted to fill in
                    // all three fields.
                    activity.showMessage("Adres, model ve anahtarı yazın.");
                    return;
                }
                case 1: {
                    EditText nameInput = (EditText) source;
                    String id = (String) payload;
                    Activity activity = (Activity) argument;
                    LinearLayout listLayout = (LinearLayout) host;
                    String title = (String) target;
                    LinearLayout containerLayout = (LinearLayout) extra;
                    String name = AppUtils.getTrimmedText(nameInput);
                    // A blank name is silently ignored and no request is made.
                    if (name.length() != 0) {
                        boolean depot = this.flag;
                        String function;
                        if (depot) {
                            function = "depo_terminali_ekle";
                        } else {
                            function = "el_terminali_ekle";
                        }

                        JSONObject request = new JSONObject().put("", id).put("", name);
                        ApiCall call = ApiClient2.call(function, request);
                        TerminalAddedListener listener = new TerminalAddedListener(activity, nameInput, listLayout,
                                containerLayout, title, id, depot);
                        // The success listener runs on MainExecutor, so it can update the list and
                        // container layouts; failures go to ActionResultCallback with tag 27.
                        call.addSuccessListener(MainExecutor.INSTANCE, listener);
                        call.addFailureListener(new ActionResultCallback(activity, (byte) 27));
                    }
                    return;
                }
                default: {
                    Activity activity = (Activity) source;
                    Map terminal = (Map) payload;
                    String id = (String) argument;
                    LinearLayout listLayout = (LinearLayout) host;
                    LinearLayout containerLayout = (LinearLayout) target;
                    String title = (String) extra;
                    // Deletion is never done directly; only the positive button runs
                    // TerminalDeleteListener with the same values, and the negative button has no
                    // listener.
                    new AlertDialog.Builder(activity)
                            .setMessage(terminal.get("") + " el terminalinin bağlantısı kaldırılsın mı? O cihaz artık kullanılamaz.")
                            .setPositiveButton("Kaldır",
                                    new TerminalDeleteListener(activity, listLayout, containerLayout, id, title, terminal, this.flag))
                            .setNegativeButton("Vazgeç", null).show();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put throws the checked JSONException, which onClick cannot declare, so
            // any throwable is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate as is; the return type only
        // lets callers write a throw statement.
        throw (T) thrown;
    }
}
