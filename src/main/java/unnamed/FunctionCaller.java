package unnamed;

public class FunctionCaller {
}
