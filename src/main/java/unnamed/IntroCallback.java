package unnamed;

/** Told when a guided introduction was gone through to its end. */
public interface IntroCallback {
    void onFinished();
}
