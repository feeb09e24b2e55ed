package unnamed;

public class ItemRecord extends ItemFlags {
}
