// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult: the versions found and which one to load (1 remote, -1 local, 0 none).
package unnamed;

public final class CheckResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
