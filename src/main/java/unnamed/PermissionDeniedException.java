package unnamed;

public class PermissionDeniedException {
}
