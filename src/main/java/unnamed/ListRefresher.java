package unnamed;

public class ListRefresher {
}
