// Stand-in for firebase-messaging's RequestDeduplicator: the pending token requests by key.
package unnamed;

public class RequestDeduplicator {
    public final ObfuscatedMap pendingRequests = new ObfuscatedMap(0);
}
