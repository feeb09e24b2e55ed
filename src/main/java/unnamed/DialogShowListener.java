package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Installs the confirm handler once the dialog is shown, because getButton returns null before
 * that.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final DialogInputHandler callback;
   public final boolean flag;
   public final EditText input;
   public final EditText secondInput;
   public final TextView label;

   public DialogShowListener(AlertDialog dialog, boolean flag, EditText input, TextView label, EditText secondInput, DialogInputHandler callback) {
      this.dialog = dialog;
      this.flag = flag;
      this.input = input;
      this.label = label;
      this.secondInput = secondInput;
      this.callback = callback;
   }

   // Tag 1: the product edit dialog (UrunlerActivity) and the product it edits.
   public byte kind;
   public Object item;
   public Object owner;

   public DialogShowListener(AlertDialog dialog, Object item, Object owner, byte kind) {
      this(dialog, false, null, null, null, null);
      this.item = item;
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      if (this.kind == 1) {
         // "Kaydet" saves the product and closes the dialog only once the server has it.
         this.dialog.getButton(-1).setOnClickListener(new ButtonClickHandler(this.item, this.owner, this.dialog, (byte) 4));
         return;
      }
      AlertDialog dialog = this.dialog;
      // Replaces the positive button's default handler so the dialog is not closed automatically.
      Button positive = dialog.getButton(-1);
      boolean flag = this.flag;
      EditText input = this.input;
      TextView label = this.label;
      // The handler receives the dialog itself, so it can decide when to close it.
      positive.setOnClickListener(new ConfirmClickListener(flag, input, label, this.secondInput, this.callback, dialog, (byte) 1));
   }
}
