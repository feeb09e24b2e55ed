package unnamed;

public class SaveResult {
}
