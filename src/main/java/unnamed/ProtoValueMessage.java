/*
 * Declares a lite protobuf message holding two strings and a double, with a default instance
 * registered at class load.
 */
package unnamed;

public final class ProtoValueMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final ProtoValueMessage DEFAULT_INSTANCE = new ProtoValueMessage();

  static {
    GeneratedMessageLite.registerDefaultInstance(ProtoValueMessage.class, DEFAULT_INSTANCE);
  }

  private String label_ = "";
  private String value_ = "";
  private double weight_;

  // Answers the message runtime's requests by their numeric code.
  @Override
  public final Object j(int methodToInvoke, GeneratedMessageLite arg) {
    if (methodToInvoke == 1) {
        return (byte) 1;
    }
    // Code 3 describes the message from the default instance; 4 returns a fresh message, 5 a
    // factory over the default, 6 the default, and other codes null.
    if (methodToInvoke != 3) {
        if (methodToInvoke == 4) {
            return new ProtoValueMessage();
        }
        if (methodToInvoke == 5) {
            return new MessageDefaultFactory(DEFAULT_INSTANCE);
        }
        return methodToInvoke != 6 ? null : DEFAULT_INSTANCE;
    }
    Object[] objects = {"", "", ""};
    ProtoValueMessage defaultInstance = DEFAULT_INSTANCE;
    return new RawMessageInfo(defaultInstance, "", objects);
  }
}
