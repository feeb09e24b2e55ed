/*
 * Sends one window update for streamId with offset on the owner's writer. If the write fails, it
 * closes the owner with codes 2, 2 and the error.
 */
package unnamed;

import java.io.IOException;

public final class DelayedFlushTask extends BaseTask {
    public final Http2Connection owner;
    public final int streamId;
    public final long offset;

    public DelayedFlushTask(String str, Http2Connection session, int streamId, long j) {
        super(str, true);
        this.owner = session;
        this.streamId = streamId;
        this.offset = j;
    }

    @Override
    public final long runOnce() {
        Http2Connection session = this.owner;
        try {
            session.writer.windowUpdate(this.streamId, this.offset);
        } catch (IOException e) {
            session.close(2, 2, e);
        }
        // Returns -1, whereas PingTask returns its interval.
        return -1;
    }
}
