package unnamed;

public class KasaQueue {
}
