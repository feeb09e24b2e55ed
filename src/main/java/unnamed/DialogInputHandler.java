package unnamed;

/** Takes what was typed in an input dialog (the second field's text, or null); answers why it is refused, or null. */
public interface DialogInputHandler {
    String onInput(String text, String secondText);
}
