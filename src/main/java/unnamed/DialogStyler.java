package unnamed;

public class DialogStyler {
}
