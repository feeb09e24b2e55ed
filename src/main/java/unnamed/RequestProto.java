/*
 * Generated message with five int fields that registers a shared default instance and answers
 * framework requests through dispatch. Unlike a constant answer, it keeps a memoized
 * initialization byte that one request reads and another writes.
 */
package unnamed;

public final class RequestProto extends GeneratedMessageBase implements MessageMarker {
    private static final RequestProto DEFAULT_INSTANCE;
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;
    private byte memoizedIsInitialized = 2;

    static {
        RequestProto defaultInstance = new RequestProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefault(RequestProto.class, defaultInstance);
    }

    @Override
   public final Object dispatch(int operation, GeneratedMessageBase instance) {
      // Operation minus one indexes the cases; any index other than 0, 2, 3, 4 or 5 falls to
      // default.
      switch(operation - 1) {
      case 0:
         // Returns the stored byte, which starts at 2 until default records 0 or 1.
         return this.memoizedIsInitialized;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
      case 3:
         return new RequestProto();
      case 4:
         return new MessageBuilder3(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         // Records 0 when no instance is passed and 1 otherwise, then returns null.
         this.memoizedIsInitialized = (byte)(instance == null ? 0 : 1);
         return null;
      }
   }
}
