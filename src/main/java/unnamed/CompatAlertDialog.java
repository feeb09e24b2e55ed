package unnamed;

public class CompatAlertDialog {
}
