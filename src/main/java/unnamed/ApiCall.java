/*
 * Adds no members to ApiRequest; it only gives a task type another name.
 */
package unnamed;

public interface ApiCall extends ApiRequest {
}
