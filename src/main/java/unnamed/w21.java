/*
 * FailureConsumer under a short name, adding no methods.
 */
package unnamed;

public interface w21 extends FailureConsumer {
}
