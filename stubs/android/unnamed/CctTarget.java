// Stand-in for datatransport's CCTDestination: the Google log backend, and the encodings it takes.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CctTarget {
    public static final CctTarget INSTANCE = new CctTarget();
    public static final Set<EncodingName> SUPPORTED_ENCODINGS = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(new EncodingName("proto"), new EncodingName("json"))));
}
