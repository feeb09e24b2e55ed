/*
 * ActionFunction under another name, adding no methods of its own.
 */
package unnamed;

public interface ResultFunction extends ActionFunction {
}
