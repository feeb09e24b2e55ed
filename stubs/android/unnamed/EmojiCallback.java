// Stand-in for emoji2's MetadataRepoLoaderCallback: the font loaded, or why not.
package unnamed;

public interface EmojiCallback {
    void onLoaded(Object metadataRepo);

    void onFailed(Throwable throwable);
}
