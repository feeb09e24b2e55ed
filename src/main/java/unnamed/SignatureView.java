/*
 * Collects finger strokes into one Path drawn in black over a white background, and tracks through
 * empty, exposed by getBos, whether anything has been drawn. Touch events extend the path and
 * trigger a redraw. Nothing here clears the path, so empty only goes from true to false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class SignatureView extends View {
    public static final int DEFAULT_STROKE_INDEX = 0;
    // Read by the handlers that first touch the class; it holds nothing.
    public static final int initMarker = 0;
    public final Paint paint;
    public final Path path;
    public boolean empty = true;

    public SignatureView(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        // Six times density, halved, gives 3 dp; on a density 2.0 screen the stroke is 6 px wide.
        paint.setStrokeWidth((6.0f * density) / 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        this.paint = paint;
        this.path = new Path();
        setBackgroundColor(-1);
    }

    public final boolean getBos() {
        return this.empty;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        canvas.drawPath(this.path, this.paint);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        Path path = this.path;

        switch (motionEvent.getActionMasked()) {
            case 0:
                ViewParent viewParent = getParent();
                if (viewParent != null) {
                    // Stops a scrolling parent from taking over the gesture, so strokes are not
                    // cut off.
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                // ACTION_DOWN only starts a new subpath; empty changes on MOVE or UP.
                path.moveTo(motionEvent.getX(), motionEvent.getY());
                break;
            case 1:
                path.lineTo(motionEvent.getX(), motionEvent.getY());
                this.empty = false;
                break;
            case 2:
                int historySize = motionEvent.getHistorySize();
                // MOVE events batch intermediate points; replaying the historical ones before the
                // current point keeps fast strokes from being drawn as coarse straight segments.
                for (int i = 0; i < historySize; i++) {
                    path.lineTo(motionEvent.getHistoricalX(i), motionEvent.getHistoricalY(i));
                }
                path.lineTo(motionEvent.getX(), motionEvent.getY());
                this.empty = false;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for every event, including DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
