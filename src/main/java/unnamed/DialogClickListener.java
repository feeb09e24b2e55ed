/*
 * Click handler shared by several dialogs, its behaviour chosen by mode. Through View clicks, mode
 * 0 checks a pickup order form and passes it to OrderMapper.editOrder, and mode 1 resolves a pool
 * code and calls SearchHelper.search. Through dialog clicks, mode 2 shows why a shift could not be
 * opened, and mode 0 writes the chosen invitation line under the courier's phone number. Each
 * constructor fills only the fields its mode reads, and the Object fields hold different things
 * per mode. The submit button is disabled before a request and handed to the callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

// Sipariş dialog'unun gönder tıklama işleyicisi: mode 0 alım formunu doğrulayıp gönderir,
// diğer mod havuz koduyla arama isteği yapar.
public final class DialogClickListener implements View.OnClickListener, android.content.DialogInterface.OnClickListener {
    /**
     * Set to 0 or 1 by the first two constructors, to the given byte by the third, and to 2 by the
     * fourth.
     */
    public final byte mode;
    public final Button button;
    public final Activity activity;
    public final String defaultKey;
    /**
     * Item EditText in mode 0, field map in mode 1.
     */
    public final Object parts;
    public final String label;
    /**
     * Address EditText in mode 0, tip string in mode 1.
     */
    public final Object dialogTip;
    /**
     * Note EditText in mode 0, row layout in mode 1.
     */
    public final View partRows;
    /**
     * ValueHolder in mode 0, form layout in mode 1.
     */
    public final Object formBox;
    /**
     * DialogDismisser in mode 0, Dialog in mode 1.
     */
    public final Object dialog;
    public final TextView tDialogError;

    public DialogClickListener(Button button, Activity activity2, String str, Map map, String str2, String str3, LinearLayout linearLayout, LinearLayout linearLayout2, Dialog dialog, TextView textView) {
        mode = 1;
        this.button = button;
        this.activity = activity2;
        this.defaultKey = str;
        this.parts = map;
        this.label = str2;
        this.dialogTip = str3;
        this.partRows = linearLayout;
        this.formBox = linearLayout2;
        this.dialog = dialog;
        this.tDialogError = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                EditText itemInput = (EditText) this.parts;
                EditText addressInput = (EditText) this.dialogTip;
                ValueHolder holder = (ValueHolder) this.formBox;
                EditText noteInput = (EditText) this.partRows;
                DialogDismisser dismisser = (DialogDismisser) this.dialog;
                final String item = AppUtils.getTrimmedText(itemInput);
                final int length = StringUtils.trim(addressInput.getText().toString()).toString().length();
                // The address is checked first and needs at least 5 trimmed characters, so with
                // both fields empty only the address error shows.
                if (length < 5) {
                    this.tDialogError.setText("Adresi yazın");
                    this.tDialogError.setVisibility(0);
                } else if (item.length() == 0) {
                    this.tDialogError.setText("Alınacak ürünü yazın");
                    this.tDialogError.setVisibility(0);
                } else {
                    // Disabled before the request so that repeated taps do not resend.
                    // ResetCallback receives the button and the error view.
                    this.button.setEnabled(false);
                    final String trim = StringUtils.trim((String) holder.value).toString();
                    final String trimmedText = AppUtils.getTrimmedText(noteInput);
                    final String trimmedText2 = AppUtils.getTrimmedText(addressInput);
                    // The label is passed on with the "Alım · " prefix.
                    final String concat = FormHelpers.concat("Alım · ", this.label);
                    final Activity activity = this.activity;
                    ActionCallback2 callback = new ActionCallback2(activity, dismisser, (byte) 28);
                    ResetCallback reset = new ResetCallback(this.button, this.tDialogError, (byte) 0);
                    OrderMapper.editOrder(activity, this.defaultKey, trim, trimmedText, trimmedText2, item, concat, callback, reset);
                }
                return;
            }
            default: {
                Map map = (Map) this.parts;
                String tip = (String) this.dialogTip;
                LinearLayout rows = (LinearLayout) this.partRows;
                LinearLayout box = (LinearLayout) this.formBox;
                Dialog dialog = (Dialog) this.dialog;
                this.button.setEnabled(false);
                List entries = SearchHelper.entries;
                // havuzKodu counts only when it is a String; any other type is treated as missing.
                final Object code = map.get("havuzKodu");
                final String s = code instanceof String ? (String) code : null;
                final String defaultKey2 = this.defaultKey;
                // Boş ya da eksik havuz kodunda varsayılan key kullanılır.
                String poolCode = (s != null) ? ((s.length() == 0) ? defaultKey2 : s) : defaultKey2;
                FormSubmitAction action = new FormSubmitAction(this.button, rows, box, dialog, this.tDialogError, (byte) 12);
                // defaultKey is passed as its own argument and, when no pool code is set, also as
                // the pool code.
                SearchHelper.search(this.activity, defaultKey2, poolCode, this.label, tip, action);
                return;
            }
        }
    }

    public DialogClickListener(EditText itemInput, EditText addressInput, TextView textView, Button button, Activity activity2, String str, ValueHolder holder, EditText noteInput, String str2, DialogDismisser dismisser) {
        mode = 0;
        this.parts = itemInput;
        this.dialogTip = addressInput;
        this.tDialogError = textView;
        this.button = button;
        this.activity = activity2;
        this.defaultKey = str;
        this.formBox = holder;
        this.partRows = noteInput;
        this.label = str2;
        this.dialog = dismisser;
    }

    /**
     * A pool invitation on the courier's home screen (the inviting courier-management firm's
     * code in defaultKey): 0 one of the three lines was chosen, the firm takes that line; 1 the
     * invitation is refused.
     */
    public DialogClickListener(byte mode, com.ixnolia.kurye.MainActivity activity, String firm) {
        this.mode = mode;
        this.activity = activity;
        this.defaultKey = firm;
        this.button = null;
        this.parts = null;
        this.label = null;
        this.dialogTip = null;
        this.partRows = null;
        this.formBox = null;
        this.dialog = null;
        this.tDialogError = null;
    }

    /**
     * Mode 2: the "Açılamayanlar" button of the place choice for a shift: the places where a shift
     * cannot be opened, with why (the text given).
     */
    public DialogClickListener(com.ixnolia.kurye.MainActivity activity, String rejected) {
        this.mode = 2;
        this.activity = activity;
        this.label = rejected;
        this.defaultKey = null;
        this.button = null;
        this.parts = null;
        this.dialogTip = null;
        this.partRows = null;
        this.formBox = null;
        this.dialog = null;
        this.tDialogError = null;
    }

    @Override
    public final void onClick(android.content.DialogInterface shown, int which) {
        if (this.mode == 2) {
            new android.app.AlertDialog.Builder(activity).setTitle("Mesai açılamayan yerler").setMessage(this.label)
                    .setPositiveButton("Tamam", null).show();
            return;
        }
        // The other modes need the courier's phone with non-digits stripped, so "+90 555 123"
        // becomes "90555123". Nothing is written when no digits remain.
        String phone = activity.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.isEmpty()) return;
        // The application record sits under basvurular and then the digits.
        DataStore application = new DataStore(EmptyItems.INSTANCE, null).child("basvurular").child(digits);
        // which selects one of three line keys. Indexes outside 0..2, including the negative
        // dialog button constants, write nothing.
        if (this.mode == 0 && which >= 0 && which < 3) {
            String line = new String[]{"yanFirmalar", "hat2YanFirmalar", "hat3YanFirmalar"}[which];
            // Writes a one-entry map of the firm code to true under the chosen line, and the toast
            // shows the 1-based line number.
            application.child(line).setValue(MapFactory.mapOf(new KeyValue[]{new KeyValue(this.defaultKey, Boolean.TRUE)}));
            ToastUtil.show(activity, (which + 1) + ". hattınıza eklendi", 0);
        }
    }
}
