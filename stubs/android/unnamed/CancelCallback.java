// Stand-in for androidx.core's CancellationSignal.OnCancelListener as the copied fragment code implements it.
package unnamed;

public interface CancelCallback {
    void onCancel();
}
