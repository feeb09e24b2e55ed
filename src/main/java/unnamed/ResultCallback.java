/*
 * ActivityResultListener under another name; it adds no members of its own.
 */
package unnamed;

public interface ResultCallback extends ActivityResultListener {
}
