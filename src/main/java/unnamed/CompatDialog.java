package unnamed;

public class CompatDialog {
}
