// Stand-in for the value interface of an unidentified library's settings (SettingsValue, ValueTransform).
package unnamed;

public interface Value {
}
