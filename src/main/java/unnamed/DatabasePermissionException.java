package unnamed;

public class DatabasePermissionException {
}
