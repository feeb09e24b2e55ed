/*
 * Font-load callback that refreshes chip text in one of two modes. In mode 0 the target is a Chip
 * whose text is set again; in any other mode the target is a DrawableRef whose drawable, if still
 * reachable, is marked dirty and redrawn.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

/** Font yüklenince çipin metnini ya da metin çizimini yeniler. */
public final class FontCallback extends FontCallbackBase {
    public final byte mode;
    public final Object target;

    public FontCallback(Object target, byte mode) { this.mode = mode; this.target = target; }

    private void onFailureIgnored(int reason) {}

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (this.mode) {
            case 0: break;
            default:
                DrawableRef dr = (DrawableRef) target;
                dr.dirty = true;
                ChipDrawable c = (ChipDrawable) dr.drawableRef.get();
                if (c != null) {
                    c.refreshText();
                    c.invalidateSelf();
                }
                break;
        }
    }

    @Override
    public final void onFontApplied(Typeface t, boolean synchronous) {
        byte mode = this.mode;
        Object o = this.target;
        // Uses the chip drawable's text when it draws text itself, otherwise keeps the chip's
        // current text, then re-measures and redraws the chip.
        switch (mode) { case 0: { Chip chip = (Chip) o; ChipDrawable ch = chip.g;
            chip.setText(ch.shouldDrawText ? ch.text : chip.getText());
            chip.requestLayout(); chip.invalidate(); return; }
        // A synchronous application is skipped here; only a font that arrives later sets the dirty
        // flag and triggers the redraw.
        default: if (!synchronous) { DrawableRef dr = (DrawableRef) o; dr.dirty = true;
            ChipDrawable c = (ChipDrawable) dr.drawableRef.get();
            if (c != null) { c.refreshText(); c.invalidateSelf(); } } return; }
    }
}
