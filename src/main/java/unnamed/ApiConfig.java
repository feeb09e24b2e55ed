package unnamed;

/**
 * Where the server is: the base URL and the publishable key, from the system properties api.url
 * and api.key (runs and tests point them at this machine), else the project's own values.
 */
public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig(
            System.getProperty("api.url", "https://project.example"),
            System.getProperty("api.key", "YOUR_PUBLISHABLE_KEY"));

    public final String url;
    public final String key;

    public ApiConfig(String url, String key) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.key = key;
    }
}
