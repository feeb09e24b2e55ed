package unnamed;

public class AuthorizationException {
}
