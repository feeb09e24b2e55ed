package unnamed;

public interface ActionFunction {
    Object apply2(Object obj);
}
