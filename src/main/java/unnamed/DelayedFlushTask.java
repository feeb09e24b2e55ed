package unnamed;

import java.io.IOException;

public final class DelayedFlushTask extends BaseTask {
    public final Session owner;
    public final int streamId;
    public final long offset;

    public DelayedFlushTask(String str, Session session, int streamId, long j) {
        super(str, true);
        this.owner = session;
        this.streamId = streamId;
        this.offset = j;
    }

    @Override
    public final long runOnce() {
        Session session = this.owner;
        try {
            session.writer.windowUpdate(this.streamId, this.offset);
        } catch (IOException e) {
            session.close(2, 2, e);
        }
        return -1;
    }
}
