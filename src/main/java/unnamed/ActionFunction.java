/*
 * Adapts one single-argument function to several callback interfaces. Every default method passes
 * its argument to apply2 and returns that result unchanged.
 */
package unnamed;

public interface ActionFunction extends j60, LineHandler, ItemListener {
    Object apply2(Object obj);

    @Override
    default Object a(Object value) {
        return apply2(value);
    }

    default Object apply(Object value) {
        return apply2(value);
    }

    default Object accept(Object value) {
        return apply2(value);
    }

    default Object invoke(Object value) {
        return apply2(value);
    }

    default Object onSelected(Object value) {
        return apply2(value);
    }
}
