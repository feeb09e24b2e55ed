package unnamed;

public class LogoFactory {
}
