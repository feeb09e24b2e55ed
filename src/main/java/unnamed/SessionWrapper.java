/*
 * Adds nothing: its only constructor passes the message to the superclass.
 */
package unnamed;

public final class SessionWrapper extends MessageBuilder4 implements wl2 {
   public SessionWrapper(xk2 message) {
      super(message);
   }
}
