/*
 * Holds one SourceFactory, set once in the constructor.
 */
package unnamed;

public final class SourceHolder
{
    public final SourceFactory source;
    
    public SourceHolder(final SourceFactory source) {
        this.source = source;
    }
}
