package unnamed;

/** Gets the gathered couriers and the cache they came from; every {@link ResultHandler} is one. */
public interface SummaryTarget {
    Object invoke(Object first, Object second);
}
