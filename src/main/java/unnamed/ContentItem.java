/*
 * Immutable value holding a category, title, media reference and payload, with value-based
 * equality, hashing and a labelled string form.
 */
package unnamed;

public final class ContentItem {
    public final String category;
    public final String payload;
    public final String media;
    public final String title;

    // The title under the name the assistant's list uses.
    public final String subtitle;

    public ContentItem(String category, String title, String media, String payload) {
        this.subtitle = title;
        this.category = category;
        this.title = title;
        this.media = media;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentItem)) {
            return false;
        }
        ContentItem contentItem = (ContentItem) obj;
        // media may be null and is compared null-safely; the other three fields are compared with
        // equals.
        return this.category.equals(contentItem.category) && this.title.equals(contentItem.title) && Checks.areEqual(this.media, contentItem.media) && this.payload.equals(contentItem.payload);
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields equals uses, with a null media counting as 0, so equal items
        // hash equally.
        int hash = ExceptionRegistry.mixHash(this.category.hashCode() * 31, 31, this.title);
        String media = this.media;
        return this.payload.hashCode() + ((hash + (media == null ? 0 : media.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append(this.category);
        sb.append("");
        sb.append(this.title);
        sb.append(", medya=");
        sb.append(this.media);
        sb.append(", veri=");
        return AppUtils.appendCharToBuilder(sb, this.payload, ')');
    }
}
