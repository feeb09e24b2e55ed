/*
 * Generated message with a bit set and three section fields that registers a shared default
 * instance and answers framework requests through dispatch.
 */
package unnamed;

public final class ThreeFieldProto extends GeneratedMessageBase implements MessageMarker {
    private static final ThreeFieldProto DEFAULT_INSTANCE;

    private int bits;
    private PrimarySection first;
    private SecondarySection second;
    private TertiarySection third;

    static {
        ThreeFieldProto instance = new ThreeFieldProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(ThreeFieldProto.class, instance);
    }

    @Override
   public final Object dispatch(int operation, GeneratedMessageBase instance) {
      // Operation minus one indexes the cases; anything outside 0 to 6 returns null like cases 1
      // and 6.
      switch(operation - 1) {
      case 0:
         // Reports 1 for every instance without memoizing anything.
         return (byte)1;
      case 1:
         return null;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
      case 3:
         return new ThreeFieldProto();
      case 4:
         // The builder request returns a MessageDefaultFactory around the default instance rather
         // than a MessageBuilder3.
         return new MessageDefaultFactory(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         return null;
      default:
         return null;
      }
   }
}
