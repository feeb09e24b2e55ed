package unnamed;

public class WriteTask {
}
