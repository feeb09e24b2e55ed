package unnamed;

public class ItemFlags {
}
