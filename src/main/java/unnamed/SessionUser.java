package unnamed;

public class SessionUser {
}
