// Stand-in for datatransport's StorageMetrics: bytes used and the maximum.
package unnamed;

public final class SourceFactory {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public SourceFactory(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
