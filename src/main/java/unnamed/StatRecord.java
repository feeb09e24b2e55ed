package unnamed;

public class StatRecord {
}
