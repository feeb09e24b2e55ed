/*
 * Generated-message class with a bit field, a size and a name that defaults to empty, with a
 * shared default instance registered when the class loads.
 */
package unnamed;

public final class RouteSettingsProto extends GeneratedMessageBase implements MessageOrBuilder {
   private int bitField;
   private int size;
   private String name = "";
   private static final RouteSettingsProto DEFAULT_INSTANCE;

   /**
    * Answers by number: 1 gives 1, 3 the info over three entries, 4 a new message, 5 a
    * MessageBuilder3, 6 the default instance, and others null.
    */
   public final Object dynamicMethod(int method, GeneratedMessageBase argument) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objs = new Object[]{"", "", ""};
         RouteSettingsProto defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objs);
      case 3:
         return new RouteSettingsProto();
      case 4:
         return new MessageBuilder3(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   static {
      GeneratedMessageBase.registerDefaultInstance(RouteSettingsProto.class, DEFAULT_INSTANCE = new RouteSettingsProto());
   }
}
