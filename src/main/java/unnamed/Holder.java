package unnamed;

/** The date chosen in the owner's note dialog (yyyy-MM-dd), or null. */
public class Holder extends ValueRef {
    public Object date;
}
