package unnamed;

/** The outcome of a cash-register operation: sent, or queued (KasaQueue) with how many now wait. */
public final class PaymentQueueResult {
    public final boolean queued;
    public final int pendingCount;

    public PaymentQueueResult(boolean queued, int pendingCount) {
        this.queued = queued;
        this.pendingCount = pendingCount;
    }
}
