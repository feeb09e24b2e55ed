package unnamed;

public class PendingWrite {
}
