/*
 * Performs one action on an invoice request, chosen by kind, through FaturalarimActivity. Kinds 0
 * and 3 make the same sendDecision call with true, and kind 2 calls the business. Kind 1 opens a
 * dialog that collects a rejection reason. Kinds 4 and 5 store the request on the activity and
 * start a file pick, so the result can be matched to it.
 */
package unnamed;

import android.text.InputType;
import android.widget.EditText;

import com.ixnolia.kurye.FaturalarimActivity;

import java.util.Map;

/**
 * The buttons of an invoice request: 0 and 3 accept it, 1 rejects it with a reason, 2 calls the
 * business, 4 and 5 upload (or replace) the invoice file.
 */
public final class InvoiceActionListener implements Task {
    public final FaturalarimActivity activity;
    public final Map request;
    public final byte kind;

    public InvoiceActionListener(FaturalarimActivity activity, Map request, byte kind) {
        this.activity = activity;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        FaturalarimActivity a = this.activity;
        switch (this.kind) {
            case 0:
            case 3:
                a.sendDecision(null, this.request, true);
                break;
            case 1: {
                EditText reason = new EditText(a);
                reason.setHint("Reddetme nedeni");
                // A sentence-capitalised, multi-line text box; setMinLines(2) keeps it two lines
                // tall even when empty.
                reason.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                reason.setMinLines(2);
                DialogBuilder builder = new DialogBuilder(a);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Fatura isteğini reddet";
                params.message = "Nedeni işletmeye iletilir; düzeltip yeniden isteyebilir.";
                params.view = reason;
                // The listener receives the EditText rather than its text, because nothing has
                // been typed when the dialog is built.
                builder.setPositiveButton("Reddet", new ActionClickListener2(reason, a, this.request, (byte) 10));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                break;
            }
            case 2:
                a.callBusiness(this.request);
                break;
            case 4:
            case 5:
                // The picked file goes to this request (see InvoiceCallback.onActivityResult).
                a.currentRequest = this.request;
                // Set together with currentRequest, so the pick that follows is tied only to this
                // request.
                a.currentText = null;
                a.loader.launch("*/*");
                break;
        }
        return UnitValue.INSTANCE;
    }
}
