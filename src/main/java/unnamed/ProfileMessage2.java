/*
 * Generated-message class holding one repeated field of ProfileItemMessage entries, starting from
 * an empty list, with a shared default instance registered when the class loads.
 */
package unnamed;

public final class ProfileMessage2 extends GeneratedMessageBase implements MessageOrBuilder {
   private static final ProfileMessage2 DEFAULT_INSTANCE;
   private ProtoList fields;

   public ProfileMessage2() {
      this.fields = EmptyFieldSet.EMPTY;
   }

   /**
    * Answers runtime requests by number: 1 gives 1, 3 the message info, 4 a new instance, 5 a
    * builder factory, 6 the default instance, and anything else null.
    */
   public final Object dynamicMethod(int method, GeneratedMessageBase argument) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objs = new Object[]{"", ProfileItemMessage.class};
         ProfileMessage2 defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objs);
      case 3:
         return new ProfileMessage2();
      case 4:
         return new MessageDefaultFactory(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   static {
      GeneratedMessageBase.registerDefaultInstance(ProfileMessage2.class, DEFAULT_INSTANCE = new ProfileMessage2());
   }
}
