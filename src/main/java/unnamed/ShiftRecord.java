package unnamed;

public class ShiftRecord {
}
