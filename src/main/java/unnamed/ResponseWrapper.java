package unnamed;

/** A sign-in answer that carries a message for the user. */
public final class ResponseWrapper {
    public final Result result;

    public ResponseWrapper(String message) {
        this.result = new Result(message);
    }

    public static final class Result {
        public final String message;

        public Result(String message) {
            this.message = message;
        }
    }
}
