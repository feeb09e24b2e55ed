package unnamed;

public class IndexRange extends IntRange {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }
}
