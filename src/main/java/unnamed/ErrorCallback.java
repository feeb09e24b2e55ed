/*
 * A FailureConsumer subinterface that adds no methods of its own.
 */
package unnamed;

public interface ErrorCallback extends FailureConsumer {
}
