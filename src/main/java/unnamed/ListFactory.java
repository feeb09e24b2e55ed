package unnamed;

public abstract class ListFactory extends CollectionUtils {
}
