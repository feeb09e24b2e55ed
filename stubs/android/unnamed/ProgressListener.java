// Stand-in for Play services' SuccessContinuation as the copied token code implements it.
package unnamed;

public interface ProgressListener {
    Task2 onTokenResult(Object result);
}
