package unnamed;

public class IntValueRef extends ne1 {
}
