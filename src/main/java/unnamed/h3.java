package unnamed;

public class h3 {
}
