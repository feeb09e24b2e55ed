package unnamed;

public class DataQuery {
}
