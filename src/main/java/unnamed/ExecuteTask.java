package unnamed;

public class ExecuteTask {
}
