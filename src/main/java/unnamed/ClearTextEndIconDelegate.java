/*
 * Shows a clear-text end icon only while the attached edit text or the input field has focus and
 * the text is non-empty. The icon animates in with a combined scale and fade, and out with a fade.
 * shouldBeVisible computes the target state. setUp and onFocusChanged apply it through
 * animateEndIcon, and onEditTextAttached applies it directly. One focus listener is returned for
 * both the icon and the edit text, and most methods read the editText set on attachment.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.esnavia.calisan.R;

public final class ClearTextEndIconDelegate extends EndIconMode {

  /**
   * Null until onEditTextAttached runs; while null, shouldBeVisible is false and postIconUpdate
   * does nothing.
   */
  public EditText editText;
  public final ClickListener clickListener =
      new ClickListener(this, /* variant= */ (byte) 5);
  /**
   * This single instance is returned both as the end icon's focus listener and as the edit text's.
   */
  public final FocusListener focusChangeListener =
      new FocusListener(this, /* variant= */ (byte) 0);
  public final int hideDuration;

  public final int showDuration;

  public final TimeInterpolator linearInterpolator;

  public final TimeInterpolator emphasizedInterpolator;
  public ValueAnimator fadeOutAnimator;
  public AnimatorSet showAnimatorSet;

  public ClearTextEndIconDelegate(EndIconLayout textInputLayout) {
    super(textInputLayout);
    // Both durations come from the same theme attribute and differ only in the number passed with
    // it; showDuration times the fades and hideDuration the scale-up.
    showDuration = MotionDurations.resolve(textInputLayout.getContext(), R.attr.motionDurationShort3, 100);
    hideDuration = MotionDurations.resolve(textInputLayout.getContext(), R.attr.motionDurationShort3, 150);
    linearInterpolator =
        MotionEasings.resolve(textInputLayout.getContext(), R.attr.motionEasingLinearInterpolator, Easings.LINEAR);
    emphasizedInterpolator =
        MotionEasings.resolve(
            textInputLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, Easings.EMPHASIZED);
  }

  @Override
  public final void setUp() {
    // With an icon override set nothing animates; otherwise the icon moves to whatever
    // shouldBeVisible computes.
    if (layout.iconOverride != null) {
      return;
    }
    animateEndIcon(shouldBeVisible());
  }

  @Override
  public final int getEndIconContentDescriptionRes() {
    return com.esnavia.calisan.R.string.clear_text_end_icon_content_description;
  }

  @Override
  public final int getEndIconDrawableRes() {
    return R.drawable.mtrl_ic_cancel;
  }

  @Override
  public final View.OnFocusChangeListener getOnFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public final View.OnClickListener getOnClickListener() {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getEditTextFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public final void onEditTextAttached(EditText editText) {
    this.editText = editText;
    endLayout.setEndIconVisible(shouldBeVisible());
  }

  @Override
  public final void onFocusChanged(boolean hasFocus) {
    // Runs only when an override is set and animates from the focus flag alone, without looking at
    // the text.
    if (layout.iconOverride == null) {
      return;
    }
    animateEndIcon(hasFocus);
  }

  @Override
  public final void initAnimators() {
    // The show set runs scale 0.8 to 1.0 and alpha 0 to 1 together; the fade-out reuses the linear
    // curve and showDuration.
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
    scaleAnimator.setInterpolator(emphasizedInterpolator);
    scaleAnimator.setDuration(hideDuration);
    scaleAnimator.addUpdateListener(new IconUpdateListener(this, /* variant= */ (byte) 1));
    ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    fadeInAnimator.setInterpolator(linearInterpolator);
    fadeInAnimator.setDuration(showDuration);
    fadeInAnimator.addUpdateListener(new IconUpdateListener(this, /* variant= */ (byte) 0));
    showAnimatorSet = new AnimatorSet();
    showAnimatorSet.playTogether(scaleAnimator, fadeInAnimator);

    showAnimatorSet.addListener(
        new IconAnimatorListener(
            this, /* variant= */ (byte) 0));

    ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0F, 0.0F);
    fadeOut.setInterpolator(linearInterpolator);
    fadeOut.setDuration(showDuration);
    fadeOut.addUpdateListener(new IconUpdateListener(this, /* variant= */ (byte) 0));
    fadeOutAnimator = fadeOut;

    fadeOutAnimator.addListener(
        new IconAnimatorListener(
            this, /* variant= */ (byte) 1));
  }

  @Override
  public final void postIconUpdate() {
    if (editText != null) {
      editText.post(
          new DelayedAction(
                  this, /* variant= */ (byte) 6));
    }
  }

  /**
   * Needs initAnimators to have run first, as both animator fields start null. The local is true
   * when the layout's end icon visibility already equals the target; the started animation is then
   * ended at once, jumping to its final values. A show request while the show set runs does
   * nothing, while a hide request always cancels the show and restarts the fade-out.
   */
  public final void animateEndIcon(boolean isVisible) {
    boolean wasVisible = layout.isEndIconVisible() == isVisible;

    if (isVisible && !showAnimatorSet.isRunning()) {
      fadeOutAnimator.cancel();
      showAnimatorSet.start();
      if (wasVisible) {
        showAnimatorSet.end();
      }
    } else if (!isVisible) {
      showAnimatorSet.cancel();
      fadeOutAnimator.start();
      if (wasVisible) {
        fadeOutAnimator.end();
      }
    }
  }

  public final boolean shouldBeVisible() {
    // Example: an attached edit text with text "a" and focus on inputField gives true; empty text
    // gives false whatever has focus.
    return editText != null
        && (editText.hasFocus() || inputField.hasFocus())
        && editText.getText().length() > 0;
  }
}
