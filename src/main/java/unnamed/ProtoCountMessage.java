/*
 * Declares a lite protobuf message holding an int and two doubles, with a shared default instance
 * registered when the class loads.
 */
package unnamed;

public final class ProtoCountMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final ProtoCountMessage DEFAULT_INSTANCE = new ProtoCountMessage();
  
  static {
    GeneratedMessageLite.registerDefaultInstance(ProtoCountMessage.class, DEFAULT_INSTANCE);
  }
  private int count_ = 0;
  private double ratioX_ = 0.0d;
  private double ratioY_ = 0.0d;

  // Answers the message runtime's requests by their numeric code.
  @Override
  public final Object j(int methodToInvoke, GeneratedMessageLite arg) {
    if (methodToInvoke == 1) {
        return (byte) 1;
    }
    // Codes 4 and 5 give a new instance or a factory over the default; 6 gives the default itself;
    // any other unlisted code gives null.
    if (methodToInvoke != 3) {
        if (methodToInvoke == 4) {
            return new ProtoCountMessage();
        }
        if (methodToInvoke == 5) {
            return new MessageDefaultFactory(DEFAULT_INSTANCE);
        }
        return methodToInvoke != 6 ? null : DEFAULT_INSTANCE;
    }
    Object[] objects = {"", "", ""};
    ProtoCountMessage defaultInstance = DEFAULT_INSTANCE;
    return new RawMessageInfo(defaultInstance, "", objects);
  }
}
