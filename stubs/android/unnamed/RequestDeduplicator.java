// Stand-in for Firebase Cloud Messaging's RequestDeduplicator as the copied token code in unnamed
// uses it: the token requests in flight, by key, so one request serves callers asking at once.
package unnamed;

public final class RequestDeduplicator {
    public final ObfuscatedMap pendingRequests = new ObfuscatedMap(0);
}
