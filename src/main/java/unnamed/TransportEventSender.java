/*
 * Sends each received response as an event through a transport obtained from the event runtime.
 * The constructor initializes EventRuntime with the context before asking for its instance and
 * building a factory for CctTarget. Each response is serialized with toBytes and sent at DEFAULT
 * priority when urgent, otherwise at VERY_LOW.
 */
package unnamed;

import android.content.Context;

public final class TransportEventSender implements ResultCallback3 {
  public final SendListener listener;
  public final LazyProvider transportProvider;
  
  public TransportEventSender(Context context, SendListener listener) {
    this.listener = listener;
    CctTarget eventType = CctTarget.INSTANCE;
    EventRuntime.initialize(context);
    EventTransportFactory factory = EventRuntime.getInstance().newFactory(eventType);
    if (CctTarget.SUPPORTED_ENCODINGS.contains(new EncodingName("json"))) {
      new LazyProvider(new TransportSupplier(factory, (byte) 2));
    }
    // This provider, built on TransportSupplier with code 3, is the one onResult reads to get the
    // transport.
    transportProvider = new LazyProvider(new TransportSupplier(factory, (byte) 3));
  }

  @Override
  public final void onResult(ResponseModel response) {
    // Throws NullPointerException when listener is null; the listener is not otherwise used here.
    listener.getClass();
    EventTransport transport = (EventTransport) transportProvider.get();
    // The urgent flag alone selects the priority; both branches send the same bytes.
    TransportEvent message = response.urgent ? new TransportEvent(response.toBytes(), EventPriority.DEFAULT, null)
        : new TransportEvent(response.toBytes(), EventPriority.VERY_LOW, null);
    transport.send(message);
  }
}
