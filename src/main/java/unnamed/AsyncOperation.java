/*
 * Interface extending ApiRequest that adds no members of its own.
 */
package unnamed;

public interface AsyncOperation extends ApiRequest {
}
