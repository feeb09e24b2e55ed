package unnamed;

public class ActionResolver {
}
