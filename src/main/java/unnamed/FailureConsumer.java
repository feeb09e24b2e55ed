package unnamed;

/** Called with a task's exception when it fails. */
public interface FailureConsumer {
    void onFailure(Exception exception);
}
