package unnamed;

/** A boxed result: a value, or a FailureResult (Kotlin Result). */
public class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
