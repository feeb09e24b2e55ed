package unnamed;

public class CacheInvalidator {
}
