/*
 * ApiRequest under another name, adding no members of its own.
 */
package unnamed;

public interface ResultTask extends ApiRequest {
}
