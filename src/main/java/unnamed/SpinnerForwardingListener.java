/*
 * Forwards touches from anchor and gives back the popup as its listener. A forwarded click shows
 * spinner.popup at offsets computed from the spinner, unless its internal popup is already
 * showing, and always reports the click handled.
 */
package unnamed;

public final class SpinnerForwardingListener extends ForwardingTouchListener {
   public final SpinnerView spinner;
   public final DropDownSpinnerPopup popupListener;

   public SpinnerForwardingListener(SpinnerView spinner, SpinnerView anchor, DropDownSpinnerPopup popup) {
      super(anchor);
      this.spinner = spinner;
      this.popupListener = popup;
   }

   @Override
   public final DelayedClickAction getPopupListener() {
      return this.popupListener;
   }

   @Override
   public final boolean onPerformClick() {
      SpinnerView spinner = this.spinner;
      if (!spinner.getInternalPopup().isShowing()) {
         spinner.popup.show(SpinnerOffsets.horizontalOffset(spinner), SpinnerOffsets.verticalOffset(spinner));
      }

      return true;
   }
}
