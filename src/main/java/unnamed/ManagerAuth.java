package unnamed;

public class ManagerAuth {
}
