package unnamed;

/** A question of a form answered by picking one of the choices; the answer is kept here. */
public final class QuestionSpec {
    public final String key;
    public final String title;
    public Object answer;

    public QuestionSpec(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
