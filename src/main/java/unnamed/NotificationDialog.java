package unnamed;

public class NotificationDialog {
}
