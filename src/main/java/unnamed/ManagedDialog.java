package unnamed;

public class ManagedDialog {
}
