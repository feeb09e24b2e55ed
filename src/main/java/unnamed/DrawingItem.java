package unnamed;

/** A drawing on a floor plan (a wall, the counter...): id, kind, place and size in centimetres. */
public final class DrawingItem {
    public final long id;
    public final String kind;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public DrawingItem(long id, String kind, int x, int y, int width, int height) {
        this.id = id;
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
