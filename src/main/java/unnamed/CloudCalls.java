package unnamed;

public class CloudCalls {
}
