// Stand-in for the AbstractFuture helpers firebase-common's scheduled futures use: the null marker, compare-and-set of the value, completion.
package unnamed;

public final class FutureBase {
    public static final Object NULL_VALUE = new Object();
    public static final Helper helper = new Helper();

    public static void complete(ResultFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class Helper {
        public boolean casValue(ResultFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
