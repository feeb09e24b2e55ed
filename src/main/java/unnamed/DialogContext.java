package unnamed;

public class DialogContext {
}
