// Stand-in for Google Play services' Logger: a log tag with a prefix made of the given names.
package unnamed;

public final class RequestBodyWriter {
    public final String tag;
    public final String prefix;

    public RequestBodyWriter(String tag, String[] names) {
        this.tag = tag;
        this.prefix = names.length == 0 ? "" : "[" + String.join(", ", names) + "] ";
    }
}
