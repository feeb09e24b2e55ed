package unnamed;

public class PhonePatterns {
}
