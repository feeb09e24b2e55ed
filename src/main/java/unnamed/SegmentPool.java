/*
 * Pools byte segments for reuse in per-thread shards, each an AtomicReference to the head of a
 * linked free list. recycle pushes a detached, unshared segment onto the current thread's shard,
 * and take pops one or creates a new segment. A shard is claimed by swapping in EMPTY_SEGMENT,
 * which acts as a lock: a thread that finds it there skips the pool instead of waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment EMPTY_SEGMENT;
    public static final int shardCount;
    public static final AtomicReference[] shards;

    static {
        EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
        // Rounds 2×CPUs−1 down to a power of two so that a mask can pick a shard; 4 CPUs give 7,
        // hence 4 shards.
        int count = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        shardCount = count;
        AtomicReference[] references = new AtomicReference[count];
        for (int i = 0; i < count; ++i) {
            references[i] = new AtomicReference<>();
        }
        shards = references;
    }

    public static final void recycle(Segment segment) {
        if (segment.next == null && segment.prev == null) {
            if (!segment.shared) {
                // Each thread uses the shard picked by its id.
                AtomicReference shard = SegmentPool.shards[(int) (Thread.currentThread().getId() & shardCount - 1L)];
                Segment empty = SegmentPool.EMPTY_SEGMENT;
                Segment head = (Segment) shard.getAndSet(empty);
                if (head != empty) {
                    // The head's limit holds the shard's pooled byte count, 8192 per segment. At
                    // 65536, which is eight segments, the incoming segment is dropped.
                    int pooled = head == null ? 0 : head.limit;
                    if (pooled >= 65536) {
                        shard.set(head);
                        return;
                    }
                    segment.next = head;
                    segment.pos = 0;
                    segment.limit = pooled + 8192;
                    shard.set(segment);
                    return;
                }
            }
            return;
        }
        // Segments still linked to others are rejected.
        Requirements.fail("Failed requirement.");
    }

    public static final Segment take() {
        int index = (int) (Thread.currentThread().getId() & shardCount - 1L);
        AtomicReference shard = SegmentPool.shards[index];
        Segment empty = SegmentPool.EMPTY_SEGMENT;
        Segment head = (Segment) shard.getAndSet(empty);
        if (head == empty) {
            return new Segment();
        }
        if (head == null) {
            // An empty shard is released by restoring null.
            shard.set(null);
            return new Segment();
        }
        shard.set(head.next);
        head.next = null;
        // limit held the pool count, so it is cleared before the segment is handed out.
        head.limit = 0;
        return head;
    }
}
