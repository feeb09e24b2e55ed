/*
 * A SuccessCallback under another name, adding no members.
 */
package unnamed;

public interface ComponentSource extends SuccessCallback {
}
