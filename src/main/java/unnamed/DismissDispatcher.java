/*
 * Passes a stored payload to a callback when a dialog is dismissed; kind 0 unwraps a
 * ResultHolder's value, and any other kind passes the payload itself as an ArrayList.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.Serializable;
import java.util.ArrayList;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
   public final ActionFunction callback;
   public final Serializable payload;
   public final byte kind;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      byte kind = this.kind;
      Serializable payload = this.payload;
      ActionFunction callback = this.callback;
      switch (kind) {
         case 0: {
            callback.invoke(((ResultHolder) payload).value);
            return;
         }
         default: {
            // The payload must really be an ArrayList here, or dismissal fails with
            // ClassCastException.
            callback.invoke((ArrayList) payload);
            return;
         }
      }
   }

   public DismissDispatcher(ActionFunction callback, Serializable payload, byte kind) {
      this.kind = kind;
      this.callback = callback;
      this.payload = payload;
   }
}
