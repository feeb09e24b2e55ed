/*
 * An interface adding no members to ApiRequest; only another name.
 */
package unnamed;

public interface CallResult extends ApiRequest {
}
