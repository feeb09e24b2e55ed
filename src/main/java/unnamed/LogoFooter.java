package unnamed;

public class LogoFooter {
}
