// Stand-in for emoji2's FontRequestEmojiCompatConfig loader: the font request it loads.
package unnamed;

import androidx.core.provider.FontRequest;

public final class EmojiConfigLoader {
    public final FontRequest request;

    public EmojiConfigLoader(FontRequest request) {
        this.request = request;
    }
}
