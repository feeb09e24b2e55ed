package unnamed;

public abstract class ArrayUtil extends CollectionUtils {
}
