/*
 * Re-enables a view when a string result arrives and then forwards that string to another
 * callback.
 */
package unnamed;

import android.view.View;

public final class EnableButtonCallback implements ActionFunction {
   public final View view;
   public final ActionFunction callback;
   public final byte kind;

   public Object apply2(Object value) {
      String text = (String)value;
      View view = this.view;
      ActionFunction callback = this.callback;
      // Kind 0 forwards every result, null included; any other kind re-enables the view but
      // forwards only non-null text.
      switch(this.kind) {
      case 0:
         view.setEnabled(true);
         callback.apply2(text);
         return UnitValue.VALUE;
      default:
         view.setEnabled(true);
         if (text != null) {
            callback.apply2(text);
         }

         return UnitValue.VALUE;
      }
   }

   /**
    * accept and onComplete both route to apply2.
    */
   public Object accept(Object value) {
      return apply2(value);
   }

   public Object onComplete(Object value) {
      return apply2(value);
   }

   public EnableButtonCallback(View view, ActionFunction callback, byte kind) {
      this.kind = kind;
      this.view = view;
      this.callback = callback;
   }
}
