/*
 * Attaches a dialog's positive-button click listener when the dialog is shown, since AlertDialog
 * buttons are available from getButton only once it has been shown. kind picks which objects are
 * unpacked from the five stored fields and which DispatchClickListener constructor receives them.
 * Setting the button's listener directly replaces the dialog's default click handling for that
 * button.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolia.yonetici.StokActivity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShowDialogListener implements DialogInterface.OnShowListener {
    public final byte kind;
    public final Dialog dialog;
    public final Object payload;
    /**
     * Typed as KeyEvent.Callback because it holds an Activity in kinds 0 and 2 but an EditText in
     * kind 1, and both implement that interface.
     */
    public final KeyEvent.Callback secondary;
    public final Object extra;
    public final Object target;

    /**
     * Serializable covers the String payload of kind 0 and the LinkedHashMap of the remaining
     * kind; callers must match each argument's type to kind.
     */
    public ShowDialogListener(Dialog dialog, Serializable payload, BaseActivity2 activity, Object extra, Object target, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.payload = payload;
        this.secondary = activity;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Fixes kind 1, storing the minute input in target, the panel in payload, the result field in
     * secondary and the error view in extra.
     */
    public ShowDialogListener(AlertDialog alertDialog, EditText dakikaInput, CashRegisterPanel panel, EditText resultView, TextView errorView) {
        this.kind = 1;
        this.dialog = alertDialog;
        this.target = dakikaInput;
        this.payload = panel;
        this.secondary = resultView;
        this.extra = errorView;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                CompatAlertDialog compatDialog = (CompatAlertDialog) dialog;
                String str = (String) payload;
                BaseActivity2 baseActivity2 = (BaseActivity2) secondary;
                RatingBar ratingBar = (RatingBar) extra;
                EditText editText = (EditText) target;
                // -1 is DialogInterface.BUTTON_POSITIVE, used the same way in every branch.
                compatDialog.getButton(-1).setOnClickListener(new DispatchClickListener(str, baseActivity2, ratingBar, compatDialog, editText));
                return;
            case 1:
                AlertDialog alertDialog = (AlertDialog) dialog;
                EditText inputText = (EditText) target;
                CashRegisterPanel panel = (CashRegisterPanel) payload;
                EditText resultText = (EditText) secondary;
                TextView textView = (TextView) extra;
                alertDialog.getButton(-1).setOnClickListener(new DispatchClickListener(inputText, panel, resultText, textView, alertDialog, (byte) 4));
                return;
            default:
                AlertDialog stockDialog = (AlertDialog) dialog;
                LinkedHashMap linkedHashMap = (LinkedHashMap) payload;
                StokActivity stokActivity = (StokActivity) secondary;
                Map map = (Map) extra;
                Adapter adapter = (Adapter) target;
                List list = StokActivity.itemList;
                stockDialog.getButton(-1).setOnClickListener(new DispatchClickListener(linkedHashMap, stokActivity, map, adapter, stockDialog));
                return;
        }
    }
}
