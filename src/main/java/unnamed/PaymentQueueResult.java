package unnamed;

/**
 * The outcome of a cash-register operation: sent, with the server's answer in data, or queued
 * (KasaQueue) with how many now wait.
 */
public final class PaymentQueueResult {
    public final boolean queued;
    public final int pendingCount;
    public final Object data;

    public PaymentQueueResult(boolean queued, int pendingCount) {
        this(queued, pendingCount, null);
    }

    public PaymentQueueResult(boolean queued, int pendingCount, Object data) {
        this.queued = queued;
        this.pendingCount = pendingCount;
        this.data = data;
    }
}
