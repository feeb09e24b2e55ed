package unnamed;

import com.ixnolia.kurye.FirmalarimActivity;

/** "Seç" on a task whose firm is on another line (20): that line becomes the active one. */
public final class IndexAction implements Task {
    public final FirmalarimActivity activity;
    public final Integer line;
    public final byte kind;

    public IndexAction(FirmalarimActivity activity, Integer line, byte kind) {
        this.activity = activity;
        this.line = line;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        this.activity.selectFirm(this.line.intValue(), null, null);
        return UnitValue.INSTANCE;
    }
}
