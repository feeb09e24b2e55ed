/*
 * An ApiRequest subtype that declares no members of its own.
 */
package unnamed;

public interface TaskResult extends ApiRequest {
}
