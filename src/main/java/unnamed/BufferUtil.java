/*
 * Reads lines and matches option prefixes over a SegmentBuffer whose segments form a ring that
 * leads back to head. readUtf8Line consumes one line given its newline offset, while selectIndex
 * walks a flat int-array trie over the bytes without consuming them.
 */
package unnamed;

public abstract class BufferUtil {
    /**
     * Lowercase ASCII hex digits indexed by nibble value, so index 10 gives 'a'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(TextCharsets.UTF_8);
        HEX_DIGITS = bytes;
    }

    /**
     * A '\r' before the newline is dropped from the text and skipped along with the '\n': for
     * "ab\r\n" and newline 3 the result is "ab" and two bytes are skipped, and newline 0 yields an
     * empty line.
     */
    public static final String readUtf8Line(long newline, SegmentBuffer buffer) {
        if (newline > 0) {
            long index = newline - 1;
            if (buffer.getByte(index) == '\r') {
                String result = buffer.readString(index, TextCharsets.UTF_8);
                buffer.skip(2);
                return result;
            }
        }
        String result = buffer.readString(newline, TextCharsets.UTF_8);
        buffer.skip(1);
        return result;
    }

    /**
     * Returns the option index, -1 for no match, or -2 if selectTruncated is set and the bytes run
     * out first. Each node is a size word and then a prefix index (-1 if none). A negative size
     * means a scan of -size bytes; otherwise that many choice bytes are followed by as many next
     * steps. A non-negative next step is final, and a negative one is the negated position of the
     * next node.
     */
    public static final int selectIndex(SegmentBuffer buffer, Options options, boolean selectTruncated) {
        Segment head = buffer.head;
        if (head == null) {
            // An empty buffer cannot decide anything, so it reports either truncation or no match.
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = options.trie;
        Segment segment = head;
        int result = -1;
        int triePos = 0;

        outer:
        while (true) {
            int prefixIndexPos = triePos + 1;
            int scanOrSize = trie[triePos];
            triePos += 2;
            int prefixIndex = trie[prefixIndexPos];
            if (prefixIndex != -1) {
                result = prefixIndex;
            }
            if (segment == null) {
                break;
            }
            int nextPos;
            int nextStep;
            if (scanOrSize < 0) {
                // Scan node: each following byte must match in order.
                int scanEnd = scanOrSize * -1 + triePos;
                // For size -3 at node 0, the bytes sit at positions 2 to 4, and scanEnd and the
                // next step are both at 5.
                while (true) {
                    nextPos = pos + 1;
                    int c = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (c != trie[triePos]) {
                        return result;
                    }
                    boolean scanComplete = nextTriePos == scanEnd;
                    if (nextPos == limit) {
                        segment = segment.next;
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        // Reaching head again means there is no more data. Mid-scan, the walk ends
                        // as truncated; otherwise segment becomes null, so the next pass records
                        // the prefix and stops.
                        if (segment == head) {
                            if (!scanComplete) {
                                break outer;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Select node: find the current byte among the listed choices.
                nextPos = pos + 1;
                int c = data[pos] & 0xff;
                int selectEnd = triePos + scanOrSize;
                while (true) {
                    if (triePos == selectEnd) {
                        return result;
                    }
                    if (c == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSize];
                        if (nextPos == limit) {
                            segment = segment.next;
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (selectTruncated) {
            return -2;
        }
        return result;
    }
}
