// Stand-in for firebase-common's DelegatingScheduledFuture (an AbstractFuture): its value once set.
package unnamed;

public class ResultFuture {
    public volatile Object value;
    public volatile Throwable failure;
}
