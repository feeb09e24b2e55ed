/*
 * An IntValueRef under another name; its int lives in the inherited value field.
 */
package unnamed;

public class IntHolder extends IntValueRef {
}
