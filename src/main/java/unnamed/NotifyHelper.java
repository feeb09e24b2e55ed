package unnamed;

public class NotifyHelper {
}
