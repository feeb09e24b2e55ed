package unnamed;

public class DeviceKeyStore {
}
