package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tag 0: one of the courier's queued operations is settled, once: answered by the server (the row
 * is then deleted first and onRemoved follows), refused, or unanswered after 15 s. The pass then
 * goes on with the next operation; a row not deleted stays for the next pass.
 */
public final class RemoveItemListener implements Task {
    public final byte kind;
    public final int index;
    public final Object first;
    public final Object second;

    public RemoveItemListener(byte kind, int index, Object first, Object second) {
        this.kind = kind;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    // Claims the operation's outcome; false when it was settled already.
    public final boolean settle() {
        return ((AtomicBoolean) this.first).compareAndSet(false, true);
    }

    // The operation reached the server and its row is gone.
    public final void onRemoved() {
        CourierSync2.processQueue(this.index + 1, (List) this.second);
    }

    // No answer (or a refusal): the row stays queued and the next operation goes.
    @Override
    public final Object execute() {
        if (this.kind == 3) {
            // Tag 3: "kaldır" on a WhatsApp order's line; the line goes from the order's edits.
            ((OrderGroup) this.first).items.remove(this.index);
            ((com.ixnolia.yonetici.WhatsAppActivity) this.second).renderContent();
            return UnitValue.INSTANCE;
        }
        if (settle()) {
            CourierSync2.processQueue(this.index + 1, (List) this.second);
        }
        return UnitValue.INSTANCE;
    }
}
