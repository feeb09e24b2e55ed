package unnamed;

public class CloudFunctions {
}
