/*
 * Hands out, in order, the strings of the list that StringUtils.B returns for the text; that list
 * is built once, in the constructor.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/** Iterates the lines of a text (Kotlin lineSequence). */
public final class WordIterator implements Iterator<String> {
    private final Iterator<String> lines;

    public WordIterator(CharSequence text) {
        List<String> all = StringUtils.B(text);
        this.lines = all.iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
