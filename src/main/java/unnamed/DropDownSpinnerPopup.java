/*
 * Drop-down popup shown for a spinner view. It keeps the adapter, prompt and extra horizontal
 * offset the spinner hands it. On each show it sizes and positions itself from the spinner's
 * padding and width and the popup background's padding. After showing it selects and checks the
 * spinner's current item. On the first show it adds a global layout listener and hands that
 * listener to the popup's dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.esnavia.calisan.R;

public final class DropDownSpinnerPopup extends PopupController implements ShowableMenu {
    public DropDownAdapter adapter;
    public CharSequence promptText;
    public final Rect backgroundPadding = new Rect();
    public final SpinnerView anchorSpinner;
    public int horizontalOffset;

    public DropDownSpinnerPopup(SpinnerView spinnerView, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.spinnerStyle, 0);
        this.anchorSpinner = spinnerView;
        // The spinner is both the stored anchor and the anchor view the base popup positions
        // against; the popup is modal and focusable.
        this.anchorView = spinnerView;
        this.modal = true;
        PopupWindow popupWindow = this.popup;
        popupWindow.setFocusable(true);
        this.itemClickListener = new ItemClickHandler(this, (byte) 0);
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // The adapter is cast to DropDownAdapter because updatePopupLayout measures content width
        // with it.
        this.adapter = (DropDownAdapter) listAdapter;
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.promptText = charSequence;
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    @Override
    public final void show(int textDirection, int textAlignment) {
        PopupWindow popupWindow = this.popup;
        // Read before showing, so the layout listener below is added only on the first show and
        // repeated calls do not stack listeners.
        boolean isShowing = popupWindow.isShowing();
        // Size and offset are recomputed on every show, so a resized spinner gets a matching
        // popup.
        updatePopupLayout();
        popupWindow.setInputMethodMode(2);
        show();
        DropDownList dropDownList = this.dropDownList;
        dropDownList.setChoiceMode(1);
        ListViewHelper.setTextDirection(dropDownList, textDirection);
        ListViewHelper.setTextAlignment(dropDownList, textAlignment);
        SpinnerView spinnerView = this.anchorSpinner;
        int selectedItemPosition = spinnerView.getSelectedItemPosition();
        // Selection is mirrored only if the popup actually appeared; in single-choice mode the
        // current item is also checked.
        if (popupWindow.isShowing() && dropDownList != null) {
            dropDownList.setListSelectionHidden(false);
            dropDownList.setSelection(selectedItemPosition);
            if (dropDownList.getChoiceMode() != 0) {
                dropDownList.setItemChecked(selectedItemPosition, true);
            }
        }
        if (isShowing) {
            return;
        }
        ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            LayoutListener layoutListener = new LayoutListener(this, (byte) 1);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            popupWindow.setOnDismissListener(new PopupDismissListener(this, layoutListener));
        }
    }

    @Override
    public final CharSequence getPromptText() {
        return this.promptText;
    }

    /**
     * The popup background's padding shifts the drop-down so its content lines up with the
     * spinner: to the right by the right padding in RTL, and to the left by the left padding
     * otherwise. Without a background, the shared tempRect is zeroed so the width math below
     * subtracts nothing.
     */
    public final void updatePopupLayout() {
        PopupWindow popupWindow = this.popup;
        Drawable background = popupWindow.getBackground();
        SpinnerView anchor = this.anchorSpinner;
        Rect rect = anchor.tempRect;
        int offset = 0;
        if (background != null) {
            background.getPadding(rect);
            offset = RtlHelper.isLayoutRtl(anchor) ? rect.right : -rect.left;
        } else {
            rect.right = 0;
            rect.left = 0;
        }
        int paddingLeft = anchor.getPaddingLeft();
        int paddingRight = anchor.getPaddingRight();
        int width = anchor.getWidth();
        int widthSpec = anchor.dropDownWidth;
        // -2 wraps content: the measured width is clamped to the screen width minus background
        // padding, but never less than the spinner's inner width. For example, a 1080 screen with
        // padding 8 and 8 and content 1200 gives 1064.
        if (widthSpec == -2) {
            int maxWidth = anchor.measureContentWidth(this.adapter, popupWindow.getBackground());
            int screenWidth = anchor.getContext().getResources().getDisplayMetrics().widthPixels;
            int availableWidth = screenWidth - rect.left - rect.right;
            if (maxWidth > availableWidth) {
                maxWidth = availableWidth;
            }
            setContentWidth(Math.max(maxWidth, (width - paddingLeft) - paddingRight));
        } else if (widthSpec == -1) {
            setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            setContentWidth(widthSpec);
        }
        if (RtlHelper.isLayoutRtl(anchor)) {
            // In RTL the right edges align: width 400, paddingRight 16, popup width 300 and both
            // offsets 0 give 84.
            this.dropDownHorizontalOffset = ((width - paddingRight) - this.dropDownWidth) - this.horizontalOffset + offset;
        } else {
            // In LTR, paddingLeft 16, horizontalOffset 0 and background left padding 8 give 16 + 0
            // - 8 = 8.
            this.dropDownHorizontalOffset = paddingLeft + this.horizontalOffset + offset;
        }
    }
}
