/*
 * An interface adding no members to ApiRequest; only another name.
 */
package unnamed;

public interface CallTask extends ApiRequest {
}
