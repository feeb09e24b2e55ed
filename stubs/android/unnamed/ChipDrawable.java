// Stand-in for Material's ChipDrawable: a chip's text, drawn when the chip shows its text.
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ChipDrawable extends Drawable {
    public CharSequence text = "";
    public boolean shouldDrawText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textWidth;

    // Measures the text again, as after its font changed.
    public void refreshText() {
        textWidth = text == null ? 0 : paint.measureText(text, 0, text.length());
    }

    @Override
    public void draw(Canvas canvas) {
        if (shouldDrawText && text != null) {
            Rect b = getBounds();
            canvas.drawText(text, 0, text.length(), b.exactCenterX() - textWidth / 2, b.exactCenterY(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
