/*
 * Positions are kept in area centimetres and turned into pixels by one factor, the view width over
 * areaWidth, which drawing and touch both use. onMeasure takes the height from the area's ratio,
 * so the factor holds on both axes. A touch picks the topmost table first, otherwise a drawing. A
 * drag past a small slop moves the table inside the area and is saved on release; a still release
 * opens the item's actions. setPlan replaces the contents and redraws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.ixnolia.yonetici.MasaPlaniActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The floor plan of one area, drawn to the width of the screen: its outline, the drawings (walls,
 * counter...) and the tables. A table is dragged to a new place, which is saved (masa_konum); a tap
 * on a table or a drawing opens its actions.
 */
public final class FloorPlanView extends View {
    public final MasaPlaniActivity activity;
    // The area's size in centimetres.
    public int areaWidth = 1000;
    public int areaHeight = 600;
    public final ArrayList tables = new ArrayList();
    public final ArrayList drawings = new ArrayList();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The table held during a gesture; it is null between gestures and drawn orange while set.
     */
    private TableItem dragged;
    private DrawingItem touchedDrawing;
    private float downX;
    private float downY;
    /**
     * startX and startY are the table's position at ACTION_DOWN: the base for drag offsets and the
     * place restored on cancel.
     */
    private int startX;
    private int startY;
    /**
     * Becomes true once the finger passes the 12-pixel slop, and decides on release between saving
     * and showing actions.
     */
    private boolean moved;

    public FloorPlanView(MasaPlaniActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public final void setPlan(int width, int height, ArrayList tables, ArrayList drawings) {
        // Sizes below 100 are raised to 100, which also keeps scale() and onMeasure from dividing
        // by zero.
        this.areaWidth = Math.max(100, width);
        this.areaHeight = Math.max(100, height);
        this.tables.clear();
        this.tables.addAll(tables);
        this.drawings.clear();
        this.drawings.addAll(drawings);
        // requestLayout is needed because the height follows the area's ratio; invalidate alone
        // would keep the old height.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // A 1080-pixel-wide view of a 1000 by 600 area gets a height of 1080 * 600 / 1000 = 648.
        setMeasuredDimension(width, Math.round(width * (float) areaHeight / areaWidth));
    }

    private float scale() {
        // Pixels per centimetre; this is 0 until the view has been laid out and getWidth is no
        // longer 0.
        return getWidth() / (float) areaWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = scale();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF9FAFB);
        canvas.drawRect(0, 0, areaWidth * s, areaHeight * s, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xFF9CA3AF);
        // The outline is inset by 1 pixel, so the 2-pixel stroke stays inside the view.
        canvas.drawRect(1, 1, areaWidth * s - 1, areaHeight * s - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Object item : drawings) {
            DrawingItem drawing = (DrawingItem) item;
            paint.setColor(0xFF6B7280);
            canvas.drawRect(drawing.x * s, drawing.y * s, (drawing.x + drawing.width) * s, (drawing.y + drawing.height) * s, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // Text grows with the scale but never below 18 pixels; at scale 1.08 it is 28 * 1.08 * 2,
        // about 60.5.
        paint.setTextSize(Math.max(18f, 28f * s * 2));
        for (Object item : tables) {
            TableItem table = (TableItem) item;
            // Tables are drawn in list order, so later ones cover earlier ones.
            paint.setColor(table == dragged ? 0xFFF97316 : 0xFF047857);
            canvas.drawRect(table.x * s, table.y * s, (table.x + table.width) * s, (table.y + table.height) * s, paint);
            paint.setColor(0xFFFFFFFF);
            // Adding a third of the text size lowers the baseline, so the name sits near the
            // table's vertical centre.
            canvas.drawText(table.name, (table.x + table.width / 2f) * s, (table.y + table.height / 2f) * s + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float s = scale();
        float cx = event.getX() / s;
        float cy = event.getY() / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                touchedDrawing = null;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                // The search runs from the end of the list, the last-drawn and topmost tables, so
                // overlapping tables resolve to the visible one.
                for (int i = tables.size() - 1; i >= 0 && dragged == null; i--) {
                    TableItem table = (TableItem) tables.get(i);
                    if (cx >= table.x && cx <= table.x + table.width && cy >= table.y && cy <= table.y + table.height) dragged = table;
                }
                if (dragged != null) {
                    startX = dragged.x;
                    startY = dragged.y;
                } else {
                    for (Object item : drawings) {
                        DrawingItem drawing = (DrawingItem) item;
                        // There is no break, so among overlapping drawings the last in the list
                        // wins. Drawings are checked only when no table was hit.
                        if (cx >= drawing.x && cx <= drawing.x + drawing.width && cy >= drawing.y && cy <= drawing.y + drawing.height) touchedDrawing = drawing;
                    }
                }
                // While a table is held the parent may not intercept, so a scrolling container
                // cannot take over the drag. Otherwise it may scroll.
                getParent().requestDisallowInterceptTouchEvent(dragged != null);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is the sum of the x and y pixel moves: 8 right and 5 down gives 13,
                // which passes 12 and starts the drag. After that, every move applies.
                if (dragged != null && (moved || Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) > 12)) {
                    moved = true;
                    // The new place is the start plus the finger offset in centimetres, clamped
                    // inside the area. A table 100 wide in a 1000-wide area can go no further than
                    // x = 900.
                    dragged.x = Math.max(0, Math.min(areaWidth - dragged.width, startX + Math.round((event.getX() - downX) / s)));
                    dragged.y = Math.max(0, Math.min(areaHeight - dragged.height, startY + Math.round((event.getY() - downY) / s)));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                TableItem table = dragged;
                dragged = null;
                invalidate();
                // A release after a drag saves the new place. A release without a drag opens the
                // table's actions, or the drawing's actions when no table was held.
                if (table != null && moved) {
                    save(table);
                } else if (table != null) {
                    activity.showTableActions(table);
                } else if (touchedDrawing != null) {
                    activity.showDrawingActions(touchedDrawing);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture puts the held table back where it started, and nothing is
                // saved.
                if (dragged != null) {
                    dragged.x = startX;
                    dragged.y = startY;
                }
                dragged = null;
                invalidate();
                return true;
        }
        // Other actions are left to the base View.
        return super.onTouchEvent(event);
    }

    // Saves the table's new place; a refusal is shown and the plan read again.
    public final void save(TableItem table) {
        try {
            JSONObject body = new JSONObject().put("masa", table.id).put("x", table.x).put("y", table.y);
            // Only failure is handled here; on success the place already shown is kept.
            ApiClient2.call("masa_konum", body).addOnFailureListener(MainExecutor.INSTANCE, new ActionCallback3(this, activity, (byte) 2));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
