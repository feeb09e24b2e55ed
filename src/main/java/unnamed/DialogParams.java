package unnamed;

public class DialogParams {
}
