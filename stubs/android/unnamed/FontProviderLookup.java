// Stand-in for emoji2's DefaultEmojiCompatConfig lookup of a downloadable-font provider. There is no font provider here, so none is found.
package unnamed;

import androidx.core.provider.FontRequest;

public final class FontProviderLookup {
    public static FontResult lookup(FontRequest request) {
        return null;
    }
}
