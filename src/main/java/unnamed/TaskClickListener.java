package unnamed;

import android.content.DialogInterface;

/** A dialog button that runs a step; the tag tells the call sites apart (10: assigning to a courier already on the way). */
public final class TaskClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Task task;

    public TaskClickListener(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 10:
                task.execute();
                return;
        }
    }
}
