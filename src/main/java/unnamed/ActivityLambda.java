package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/** Kind 9: one kind of the automatic mode's operations and how many there were ("Paket atama: 3"). */
public final class ActivityLambda implements ActionFunction {
    public final byte kind;
    public final AsistanActivity activity;

    public ActivityLambda(AsistanActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object item) {
        Map.Entry entry = (Map.Entry) item;
        Object name = OperationGrouping.NAMES.get(entry.getKey());
        return (name != null ? name : entry.getKey()) + ": " + entry.getValue();
    }
}
