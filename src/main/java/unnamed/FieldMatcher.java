package unnamed;

import java.util.Map;

/**
 * Which realtime changes concern a live search: those of the subscription id whose data holds
 * every required value; valueField names the field collected while changes are batched.
 */
public final class FieldMatcher {
    public final String id;
    public final Map requiredValues;
    public final String valueField;

    public FieldMatcher(String id, Map requiredValues, String valueField) {
        this.id = id;
        this.requiredValues = requiredValues;
        this.valueField = valueField;
    }
}
