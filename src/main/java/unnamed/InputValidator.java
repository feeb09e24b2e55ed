package unnamed;

/** Gets the ids of the offered packages once their dialog closes (a function type under another name). */
public interface InputValidator extends ActionFunction {
}
