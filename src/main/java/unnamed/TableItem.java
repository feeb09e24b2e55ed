package unnamed;

/** A table on a floor plan: id, name, the menu code on its QR, place and size in centimetres. */
public final class TableItem {
    public final long id;
    public final String name;
    public final String code;
    public int x;
    public int y;
    public final int width;
    public final int height;

    public TableItem(long id, String name, String code, int x, int y, int width, int height) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
