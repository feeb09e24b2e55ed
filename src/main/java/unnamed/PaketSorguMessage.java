/*
 * Message type with one sub-message field, a bitfield and unknown-field storage; loading the class
 * registers a shared default instance, and dynamicMethod answers numbered requests with that
 * instance, new instances, a wrapper or a field description.
 */
package unnamed;

public final class PaketSorguMessage extends GeneratedMessageBase implements MessageFactory {
   private static final PaketSorguMessage DEFAULT_INSTANCE = new PaketSorguMessage();
   private int bitField0;
   private SubMessage subMessage_;
   private byte memoizedIsInitialized = 2;
   private ProtoList unknownFields = EmptyFieldSet.EMPTY;

   static {
      GeneratedMessageBase.registerDefaultInstance(PaketSorguMessage.class, DEFAULT_INSTANCE);
   }

   public static PaketSorguMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageBase message) {
      // Mapping: 1 returns the memoized flag, 3 a RawMessageInfo, 4 a new instance, 5 a
      // DelegatingWrapper around the default, 6 the default. Any other value, 2 included, stores 0
      // for a null message or 1 otherwise and returns null.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                     return null;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new DelegatingWrapper(DEFAULT_INSTANCE);
            }
            return new PaketSorguMessage();
         }
         Object[] objects = {"", "", ListEntryMessage.class, ""};
         PaketSorguMessage defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objects);
      }
      return this.memoizedIsInitialized;
   }

   /**
    * Never returns null: an unset field yields SubMessage.getDefaultInstance().
    */
   public final SubMessage getSubMessage() {
      SubMessage subMessage = this.subMessage_;
      return subMessage == null ? SubMessage.getDefaultInstance() : subMessage;
   }
}
