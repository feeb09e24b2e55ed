package unnamed;

public class AuthSession {
}
