package unnamed;

public class DialogBuilder {
}
