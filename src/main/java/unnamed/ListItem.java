package unnamed;

public class ListItem extends ItemRecord {
}
