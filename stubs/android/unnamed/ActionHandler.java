// Stand-in for a one-method function of the copied library code (datatransport's SQLiteEventStore.Function and the like).
package unnamed;

public interface ActionHandler {
    Object apply(Object input);
}
