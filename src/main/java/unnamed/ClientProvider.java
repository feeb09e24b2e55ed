package unnamed;

public class ClientProvider {
}
