/*
 * Message type with one list field whose default instance is registered with xk2 when the class
 * loads.
 */
package unnamed;

public final class ProtoMessage5 extends xk2 implements wl2 {
  private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
  // Read reflectively through the message info, so the name must stay.
  private ProtoList zbd = EmptyFieldSet.EMPTY;

  static {
    xk2.e(ProtoMessage5.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object j(int i, xk2 message) {
    // Dispatches on i - 1: 0 gives byte 1, 2 the message info naming SettingsMessage4, 3 a new
    // instance, 4 an InstanceParser and 5 the default instance; all others give null. For example,
    // j(4, m) yields a new ProtoMessage5.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", SettingsMessage4.class});
      case 3:
        return new ProtoMessage5();
      case 4:
        return new InstanceParser(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
