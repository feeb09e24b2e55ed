/*
 * Immutable value holding an enabled flag and a label taken from a SelectedOption's first and
 * second slots. DEFAULT comes from an option whose first slot is FALSE. equals and hashCode use
 * only enabled and label plus a constant null, so equal values hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class SettingsValue implements Value {
    public static final SettingsValue DEFAULT;
    public final boolean enabled;
    public final String label;

    static {
        SelectedOption option = new SelectedOption((byte) 10, false);
        option.first = Boolean.FALSE;
        DEFAULT = new SettingsValue(option);
    }

    public SettingsValue(SelectedOption builder) {
        // first must hold a Boolean; a null there fails with NullPointerException on unboxing.
        this.enabled = ((Boolean) builder.first).booleanValue();
        this.label = (String) builder.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsValue)) {
            return false;
        }
        SettingsValue settingsValue = (SettingsValue) obj;
        return Equality.equal(null, null) && this.enabled == settingsValue.enabled && Equality.equal(this.label, settingsValue.label);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.label});
    }
}
