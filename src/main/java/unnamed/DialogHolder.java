package unnamed;

public class DialogHolder {
}
