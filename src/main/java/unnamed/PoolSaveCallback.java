/*
 * Completion callback for the pool setup screen, where the mode byte given at construction picks
 * which result it handles. In every branch it finishes the task, shows a short toast and refreshes
 * the screen, so the task's progress ends before the UI updates.
 */
package unnamed;

import android.widget.Toast;

public final class PoolSaveCallback implements ActionFunction {
    public final byte mode;

    public final Task task;

    public final PoolSetupScreen screen;

    public PoolSaveCallback(Task task, PoolSetupScreen screen, byte mode) {
        this.mode = mode;
        this.task = task;
        this.screen = screen;
    }

    @Override
    public final Object apply2(Object obj) {
        byte mode = this.mode;
        PoolSetupScreen screen = this.screen;
        Task task = this.task;

        switch (mode) {
            case 0:
                task.finish();
                Toast.makeText(screen, "Havuz kuruldu.", Toast.LENGTH_SHORT).show();
                // Mode 0 stores the result's string form as the created pool, or null when no
                // result arrived, before refresh() so the redrawn screen can show it.
                screen.createdPool = obj != null ? obj.toString() : null;
                screen.refresh();
                return UnitValue.INSTANCE;
            // Any mode other than 0 takes this save branch, including values other than 1.
            default:
            case 1:
                task.finish();
                Toast.makeText(screen, "Kaydedildi.", Toast.LENGTH_SHORT).show();
                screen.refresh();
                return UnitValue.INSTANCE;
        }
    }
}
