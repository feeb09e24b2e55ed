/*
 * Message with an int flags field and four float edges whose default instance is registered
 * through xk2.e in a static block. Its j method dispatches on method - 1 and returns the memoized
 * value, an hm2 built from the default instance, a new instance, a MessageBuilder3 or the default.
 */
package unnamed;

public final class RectMessage extends xk2 implements wl2 {
   private static final RectMessage DEFAULT_INSTANCE = new RectMessage();
   private int flags;
   private float left;
   private float top;
   private float right;
   private float bottom;
   private byte memoizedIsInitialized = 2;

   static {
      xk2.e(RectMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object j(int method, xk2 message) {
      switch (method - 1) {
      case 0:
         return this.memoizedIsInitialized;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", ""};
         return new hm2(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new RectMessage();
      case 4:
         return new MessageBuilder3(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         // Any other method value, 2 included, stores 0 for a null message and 1 otherwise, then
         // returns null.
         this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
         return null;
      }
   }
}
