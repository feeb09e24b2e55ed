package unnamed;

public class RemoteCalls {
}
