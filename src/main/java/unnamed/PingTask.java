/*
 * Periodic task that pings a connection and fails it when the previous ping never got a pong.
 * Connection state is read and updated under the connection's lock, while the frame write and the
 * failure happen after the lock is released. It returns intervalMs in every case, including when
 * the connection has failed or has no writer.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class PingTask extends BaseTask {
    public final Connection connection;
    public final long intervalMs;

    public PingTask(String str, Connection connection, long j) {
        super(str, true);
        this.connection = connection;
        this.intervalMs = j;
    }

    @Override
    public final long runOnce() {
        Connection connection = this.connection;
        ping: {
            FrameWriter frameWriter;
            int failedPing;
            // Reads the pong flag before setting it again, so a flag still true here means the
            // last ping went unanswered for a whole interval. Example: with three pings sent and
            // the flag still set, failedPing is 3 and the message reports 2 successful ping/pongs.
            synchronized (connection) {
                if (connection.failed) {
                    break ping;
                }
                frameWriter = connection.writer;
                if (frameWriter == null) {
                    break ping;
                }
                if (connection.awaitingPong) {
                    failedPing = connection.sentPingCount;
                } else {
                    failedPing = -1;
                }
                connection.sentPingCount++;
                connection.awaitingPong = true;
            }
            if (failedPing != -1) {
                connection.failWebSocket(new SocketTimeoutException(FormHelpers.appendIntAndSuffix(new StringBuilder("sent ping but didn't receive pong within ")
                        .append(connection.pingIntervalMillis).append("ms (after "), failedPing - 1, " successful ping/pongs)")));
            } else {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    PingPayload pingPayload = PingPayload.EMPTY;
                    pingPayload.getClass();
                    // Writes control frame 9 with the empty payload, and an IOException fails the
                    // connection.
                    frameWriter.writeControlFrame(9, pingPayload);
                } catch (IOException e) {
                    connection.failWebSocket(e);
                }
            }
        }
        return this.intervalMs;
    }
}
