package unnamed;

public class ApiSession {
}
