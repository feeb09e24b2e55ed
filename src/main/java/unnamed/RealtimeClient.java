package unnamed;

import java.net.ProtocolException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Supabase Realtime (Phoenix kanal protokolü) istemcisi; WebSocket
 * üzerinden bağlanır ve tablo değişikliklerine abone olur.
 */
public final class RealtimeClient {

    /**
     * A single thread runs subscription tasks one at a time, in submit order.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static RealtimeWebSocket webSocket;
    public static boolean connected;
    public static int refCounter;
    public static final HashMap channels = new HashMap<>();
    public static ScheduledFuture heartbeatTask;
    public static ScheduledFuture reconnectTask;
    public static int reconnectAttempts;

    /**
     * Abonelik işini zamanlayıcı thread'ine verir.
     *
     * @return aboneliğin anahtarını ve dinleyicisini taşıyan nesne
     */
    public static ActionCallback2 subscribe(String table, String event, String value, ActionFunction callback) {
        // A null value becomes empty, so ("orders", "INSERT", null) and ("orders", "INSERT", "")
        // both give "orders|INSERT|".
        final String key = table + '|' + event + '|' + (value == null ? "" : value);
        executor.execute(new SubscribeTask(key, callback, table, event, value, (byte) 1));
        // Returned at once; the subscription task may not have run yet.
        return new ActionCallback2(key, callback, (byte) 12);
    }

    /** WebSocket bağlantısını kurar. */
    public static void connect() {
        // Swaps the https scheme for wss; the socket path and query are then appended.
        String url = StringReplacer.replacePrefix("https://project.example", "https://", "wss://")
                .concat("/realtime/v1/websocket?apikey=YOUR_PUBLISHABLE_KEY&vsn=1.0.0");
        HttpClientHolder holder = ClientProvider.httpClient;
        RequestBuilder builder = new RequestBuilder();
        builder.url(url);
        Request request = builder.build();
        ToastUtil listener = new ToastUtil((byte) 7);
        RealtimeWebSocket ws = new RealtimeWebSocket(WebSocketDefaults.taskRunner, request, listener,
                new Random(), 0L, holder.pingInterval);
        // The upgrade request adds its own Sec-WebSocket-Extensions header, so a caller-set one
        // fails the socket.
        if (((HeaderSet) request.headers).get("Sec-WebSocket-Extensions") != null) {
            ws.fail(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"));
        } else {
            HttpClientBuilder clientBuilder = holder.newBuilder();
            byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
            clientBuilder.eventListenerFactory = new ListenerFactory((byte) 22);
            // Works on a copy so the shared protocol list is left unchanged.
            ArrayList protocols = new ArrayList<>((Collection) RealtimeWebSocket.protocols);
            HttpProtocol priorKnowledge = HttpProtocol.H2_PRIOR_KNOWLEDGE;
            // The protocol checks run before any request is sent; each one stops the connect.
            if (!protocols.contains(priorKnowledge) && !protocols.contains(HttpProtocol.HTTP_1_1)) {
                ErrorThrower.illegalArgument(protocols, "protocols must contain h2_prior_knowledge or http/1.1: ");
                return;
            }
            if (protocols.contains(priorKnowledge) && protocols.size() > 1) {
                ErrorThrower.illegalArgument(protocols, "protocols containing h2_prior_knowledge cannot use other protocols: ");
                return;
            }
            if (protocols.contains(HttpProtocol.HTTP_1_0)) {
                ErrorThrower.illegalArgument(protocols, "protocols must not contain http/1.0: ");
                return;
            }
            if (protocols.contains(null)) {
                ErrorReporter.reportIllegalArgument("protocols must not contain null");
                return;
            }
            // SPDY_3 is dropped before the list is compared and stored.
            protocols.remove(HttpProtocol.SPDY_3);
            // Cached routes are cleared only when the protocol list really changes.
            if (!protocols.equals(clientBuilder.protocols)) {
                clientBuilder.routeDatabase = null;
            }
            clientBuilder.protocols = Collections.unmodifiableList(protocols);
            HttpClientHolder upgradeClient = new HttpClientHolder(clientBuilder);
            RequestBuilder upgradeBuilder = request.newBuilder();
            upgradeBuilder.header("Upgrade", "websocket");
            upgradeBuilder.header("Connection", "Upgrade");
            // The key must match the one the socket checks in the handshake response.
            upgradeBuilder.header("Sec-WebSocket-Key", ws.key);
            upgradeBuilder.header("Sec-WebSocket-Version", "13");
            upgradeBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate");
            Request upgradeRequest = upgradeBuilder.build();
            HttpCall call = new HttpCall(upgradeClient, upgradeRequest, true);
            ws.call = call;
            CallbackBridge callback = new CallbackBridge(ws, upgradeRequest, (byte) 26);
            // A call may run only once; a second run is refused.
            if (!call.executed.compareAndSet(false, true)) {
                ErrorThrower.illegalState("Already Executed");
                return;
            }
            PlatformSupport platform = PlatformSupport.current;
            call.callStackTrace = PlatformSupport.current.stackTrace();
            CallDispatcher dispatcher = upgradeClient.dispatcher;
            AsyncCallTask task = new AsyncCallTask(call, callback);
            // The ready queue is guarded by the dispatcher's lock; promotion runs after the lock
            // is released.
            synchronized (dispatcher) {
                ((ArrayDeque) dispatcher.readyCalls).add(task);
            }
            dispatcher.promoteAndExecute();
        }
        // Stored even when the header check failed the socket; push checks failed and
        // closeEnqueued before queueing.
        webSocket = ws;
    }

    /** Kanala katılma (phx_join) mesajını postgres_changes ayarıyla gönderir. */
    public static void joinChannel(ChannelSpec spec) {
        try {
            JSONObject change = AppUtils.jsonTwoPairs("event", "*", "schema", "public").put("table", spec.table);
            String filterValue = spec.filterValue;
            if (filterValue != null) {
                change.put("filter", new StringBuilder(spec.filterColumn).append("=eq.").append(filterValue).toString());
            }
            JSONObject config = new JSONObject()
                    .put("broadcast", new JSONObject().put("self", false))
                    .put("presence", new JSONObject().put("key", ""))
                    .put("postgres_changes", new JSONArray().put(change))
                    .put("private", false);
            String topic = spec.topic;
            JSONObject payload = new JSONObject().put("config", config);
            // access_token is left out when no session token is available.
            String token = accessToken();
            if (token != null) payload.put("access_token", token);

            // push increments refCounter before using it, so ref and join_ref match: with
            // refCounter 4 both are "5".
            push(topic, "phx_join", String.valueOf(refCounter + 1), payload);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Mevcut bağlantıya mesaj gönderir. Bağlantı yoksa mesaj gönderilmez;
     * kuyruk 16 MiB sınırını aşacaksa bağlantı kapatılır.
     */
    public static void push(String topic, String event, String joinRef, JSONObject payload) {
        try {
            // The counter advances even when no socket exists and nothing is sent.
            String ref = String.valueOf(++refCounter);
            RealtimeWebSocket ws = webSocket;
            if (ws != null) {
                JSONObject msg = AppUtils.jsonTwoPairs("topic", topic, "event", event)
                        .put("payload", payload).put("ref", ref);
                if (joinRef != null) msg.put("join_ref", joinRef);
                String text = msg.toString();
                ByteChunk empty = ByteChunk.EMPTY;
                ByteChunk encoded = Utf8Encoder.encode(text);
                synchronized (ws) {
                    // Messages for a failed or closing socket are dropped silently.
                    if (ws.failed || ws.closeEnqueued) {
                        return;
                    }
                    long queued = ws.queueSize;
                    byte[] data = encoded.bytes;
                    // The limit is 16 MiB (16 * 1024 * 1024 bytes); at 16 MiB queued, even a
                    // 1-byte message closes the socket.
                    if (data.length + queued <= 16777216L) {
                        ws.queueSize = queued + data.length;
                        ws.messageQueue.add(new QueuedMessage(encoded));
                        ws.runWriter();
                        return;
                    }
                    // Code 1001 is the WebSocket "going away" close, and this message is not
                    // queued.
                    ws.close(1001, null);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Oturumdaki erişim jetonu; alınamazsa null döner. */
    public static String accessToken() {
        Object a;
        try {
            ClientProvider provider = ClientProvider.INSTANCE;
            a = SessionStore.INSTANCE.load();
        } catch (Throwable th) {
            a = new FailureResult(th);
        }
        // Any load failure yields null instead of an exception.
        if (a instanceof FailureResult) a = null;
        return (String) a;
    }

    /** Denetlenen istisnaları sarmadan yeniden fırlatır. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass through without being declared; the
        // return type only allows the "throw rethrow(t)" form.
        throw (T) thrown;
    }
}
