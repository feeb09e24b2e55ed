package unnamed;

public class SessionData {
}
