/*
 * Runs one step of an HTTP/2 connection as a named task, with taskType choosing the step: 0 hands
 * merged peer settings to the connection listener, 1 hands it a new stream, and any other value
 * applies a settings frame received from the peer. Applying settings merges them into the
 * connection's peer settings, schedules a type 0 task for the listener, sends the settings to the
 * writer, and then changes every open stream's send window by the change in initial window size.
 * Each case returns -1.
 */
package unnamed;

import java.io.IOException;

public final class Http2ReaderTask extends NamedTask {
	public final byte taskType;
	public final Object owner;
	public final Object payload;

	public Http2ReaderTask(byte type, Object obj, Object ref, String name) {
		super(name, true);
		taskType = type;
		owner = obj;
		payload = ref;
	}

	@Override
	public final long run() {
		switch (taskType) {
			case 0:
				((Http2Connection) owner).listener.onSettings((Http2Connection) owner, (Settings) ((Adapter) payload).value);
				return -1;
			case 1:
				try {
					((Http2Connection) owner).listener.onStream((Http2Stream) payload);
				} catch (IOException e) {
					Platform.log("Http2Connection.Listener failure for " + ((Http2Connection) owner).hostname, 4, e);
					try {
						((Http2Stream) payload).close(2, e);
					} catch (IOException unused) {
					}
				}
				return -1;
			default:
				ReaderRunnable readerRunnable = (ReaderRunnable) owner;
				Settings peerSettings = (Settings) payload;
				Adapter peerSettingsRef = new Adapter();
				Http2Connection http2Connection = readerRunnable.connection;
				long delta;
				Http2Stream[] streamsSnapshot;
				// The writer lock is taken before the connection lock, and the writer is updated
				// while still holding it, so no frame is written between the settings change and
				// the writer knowing about it.
				synchronized (http2Connection.writer) {
					synchronized (http2Connection) {
						Settings previousPeerSettings = http2Connection.peerSettings;
						Settings combined = new Settings();
						// Merge the previous settings with the newly received ones.
						for (int id = 0; id < 10; id++) {
							if (((1 << id) & previousPeerSettings.mask) != 0) {
								combined.set(id, previousPeerSettings.values[id]);
							}
						}
						for (int id = 0; id < 10; id++) {
							if (((1 << id) & peerSettings.mask) != 0) {
								combined.set(id, peerSettings.values[id]);
							}
						}
						peerSettingsRef.value = combined;
						// For example, an old initial window of 65535 and a new one of 131072 give
						// a delta of 65537, which is added to every open stream below.
						delta = (long) combined.initialWindowSize() - previousPeerSettings.initialWindowSize();
						// Streams are copied only when the window changed and some exist, so the
						// loop below runs outside the connection lock.
						streamsSnapshot = (delta == 0 || http2Connection.streams.isEmpty()) ? null : (Http2Stream[]) http2Connection.streams.values().toArray(new Http2Stream[0]);
						Settings newSettings = (Settings) peerSettingsRef.value;
						http2Connection.peerSettings = newSettings;
						TaskQueue queue = http2Connection.taskRunner;
						queue.schedule(new Http2ReaderTask((byte) 0, http2Connection, peerSettingsRef, http2Connection.hostname + " onSettings"), 0);
					}
					try {
						http2Connection.writer.applySettings((Settings) peerSettingsRef.value);
					} catch (IOException e2) {
						// A writer failure fails the whole connection instead of leaving it with
						// settings the writer never applied.
						http2Connection.failConnection(2, 2, e2);
					}
				}
				if (streamsSnapshot != null) {
					Http2Stream[] arr = streamsSnapshot;
					int i = 0;
					int n = arr.length;
					while (i < n) {
						Http2Stream stream = arr[i];
						synchronized (stream) {
							stream.windowSize += delta;
							// Only a growing window can unblock writers waiting for room, so they
							// are woken only then.
							if (delta > 0L) {
								stream.notifyAll();
							}
						}
						i++;
					}
				}
				return -1;
		}
	}
}
