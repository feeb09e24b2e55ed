/*
 * Marker interface: adds no members to ApiRequest, only a distinct type.
 */
package unnamed;

public interface PendingCall extends ApiRequest {
}
