/*
 * Switches an EditText between masked and shown password input on each click, flipping a shared
 * BooleanHolder and relabeling the toggle text.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class PasswordToggleListener implements View.OnClickListener {
   public final byte mode;
   public final BooleanHolder state;
   public final EditText input;
   public final TextView toggle;

   public PasswordToggleListener(BooleanHolder state, EditText input, TextView toggle, byte mode) {
      this.mode = mode;
      this.state = state;
      this.input = input;
      this.toggle = toggle;
   }

   @Override
   public final void onClick(View view) {
      // state.value true means the password is currently shown; it is flipped before the new input
      // type is set.
      boolean visible = this.state.value;
      this.state.value = !visible;
      if (!visible) {
         // text | visible password
         this.input.setInputType(145);
         this.toggle.setText("Gizle");
      } else {
         // text | password
         this.input.setInputType(129);
         this.toggle.setText("Göster");
      }

      // Moves the caret after the last character once the input type has changed.
      this.input.setSelection(this.input.getText().length());
   }
}
