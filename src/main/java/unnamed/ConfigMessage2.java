/*
 * A protobuf-lite style message with scalar fields, nested part messages and repeated lists,
 * registered as its own default instance when the class loads. Its single entry point,
 * dispatchMethod, returns one of several results depending on the code passed in: the stored
 * initialization flag, a schema object, a fresh instance, a builder or the shared default. Any
 * other code stores a new flag.
 */
package unnamed;

public final class ConfigMessage2 extends LiteMessage {
  private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();

  private int count;
  private float scale;
  private boolean enabled;
  private int limit;
  private int bitField0;
  private PartMessage headerPart;
  private PartMessage bodyPart;
  private PartMessage footerPart;
  private float ratio;
  private float weight;
  private boolean visible;
  private int mode;
  private int level;
  private boolean active;
  private DetailMessage detail;
  private boolean required;
  private int index;
  private int offset;
  private int size;
  private ExtraMessage extra;
  /**
   * Starts at 2 and is replaced by 0 or 1 in dispatchMethod.
   */
  private byte memoizedIsInitialized = 2;
  private ProtoList items = EmptyFieldSet.EMPTY;
  private String name = "";
  /**
   * entries, values and records all start as the same instance as items, the shared
   * EmptyFieldSet.EMPTY list.
   */
  private ProtoList entries = items;
  private ProtoList values = entries;
  private String label = "";
  private ProtoList records = values;

  static {
    // Registers the default instance when the class loads, before any call to dispatchMethod.
    MessageBase.registerDefault(ConfigMessage2.class, DEFAULT_INSTANCE);
  }

  // 0: initialization flag, 2: schema, 3: new instance, 4: builder, 5: default instance;
  // any other value stores the initialization flag.
  @Override
  public final Object dispatchMethod(int num, MessageBase arg) {
    // Subtracting one shifts the codes: num 1 returns the flag, 3 the schema, 4 a new instance, 5
    // a builder and 6 the default. num 0, 2 and any other value go to the assignment below.
    switch (num - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        Object[] objects = new Object[] {
          "", "", ItemMessage.class, "", "", "", "", "", EntryMessage.class, "", "", "",
          ValueMessage.class, "", "", RecordMessage.class, "", "", "", "", "", "", "", "", "",
          "", "", ValueVerifier.INSTANCE, "", "", ""
        };

        // The schema pairs the default instance with the object array, which names the element
        // classes of the repeated fields and ValueVerifier.
        return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ConfigMessage2();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }
    // A null arg stores 0 and any other arg stores 1; the method then returns null.
    memoizedIsInitialized = (arg == null ? (byte) 0 : (byte) 1);
    return null;
  }
}
