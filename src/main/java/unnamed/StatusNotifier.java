package unnamed;

public class StatusNotifier {
}
