package unnamed;

public class ApiConfig {
}
