/*
 * Makes a value key from a PrecomputedText.Params. Two keys compare equal when their text paint
 * settings, text direction, break strategy and hyphenation frequency match.
 */
package unnamed;

import android.graphics.Paint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutKey
{
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    /**
     * Holds the two int settings taken from the Params, which equals compares as plain ints.
     */
    public final int breakStrategy;
    public final int hyphenationFrequency;
    
    /**
     * PrecomputedText.Params exists only from API 28, so this constructor needs that level; each
     * field is read from the matching getter.
     */
    public TextLayoutKey(final PrecomputedText.Params preText) {
        this.textPaint = preText.getTextPaint();
        this.textDirection = preText.getTextDirection();
        this.breakStrategy = preText.getBreakStrategy();
        this.hyphenationFrequency = preText.getHyphenationFrequency();
    }
    
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutKey)) {
            return false;
        }
        final TextLayoutKey other = (TextLayoutKey)o;
        final Paint otherPaint = other.textPaint;
        // The int fields are compared first. Float values use ==, so a NaN never matches; font
        // features and typeface compare null-safely, and the direction heuristic must be the same
        // object.
        return this.breakStrategy == other.breakStrategy && this.hyphenationFrequency == other.hyphenationFrequency && this.textPaint.getTextSize() == otherPaint.getTextSize() && this.textPaint.getTextScaleX() == otherPaint.getTextScaleX() && this.textPaint.getTextSkewX() == otherPaint.getTextSkewX() && this.textPaint.getLetterSpacing() == otherPaint.getLetterSpacing() && TextUtils.equals(this.textPaint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) && this.textPaint.getFlags() == otherPaint.getFlags() && this.textPaint.getTextLocales().equals(otherPaint.getTextLocales()) && ((this.textPaint.getTypeface() == null) ? (otherPaint.getTypeface() == null) : this.textPaint.getTypeface().equals(otherPaint.getTypeface())) && this.textDirection == other.textDirection;
    }
    
    public final int hashCode() {
        return Objects.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }
    
    public final String toString() {
        // Prints each paint attribute, including font variation settings, followed by the
        // direction and the two ints.
        return "{textSize=" + this.textPaint.getTextSize() + ", textScaleX=" + this.textPaint.getTextScaleX() + ", textSkewX=" + this.textPaint.getTextSkewX() + ", letterSpacing=" + this.textPaint.getLetterSpacing() + ", elegantTextHeight=" + this.textPaint.isElegantTextHeight() + ", textLocale=" + this.textPaint.getTextLocales() + ", typeface=" + this.textPaint.getTypeface() + ", variationSettings=" + this.textPaint.getFontVariationSettings() + ", textDir=" + this.textDirection + ", breakStrategy=" + this.breakStrategy + ", hyphenationFrequency=" + this.hyphenationFrequency + "}";
    }
}
