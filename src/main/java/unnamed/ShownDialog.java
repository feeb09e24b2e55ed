package unnamed;

public class ShownDialog {
}
