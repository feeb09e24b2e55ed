/*
 * SuccessCallback under a short name, adding no methods.
 */
package unnamed;

public interface z21 extends SuccessCallback {
}
