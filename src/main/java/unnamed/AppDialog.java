package unnamed;

public class AppDialog {
}
