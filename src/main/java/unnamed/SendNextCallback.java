/*
 * Links a chain of saving calls. Each callback holds its own index and, once its call answers,
 * starts the call after it.
 */
package unnamed;

import com.ixnolia.yonetici.UrunlerActivity;

import java.util.ArrayList;

/** One of the product's saving calls is done: the next one goes (see UrunlerActivity.sendSequentially). */
public final class SendNextCallback implements ActionFunction {
    public final int index;
    public final Task onDone;
    public final UrunlerActivity activity;
    public final ArrayList calls;

    public SendNextCallback(int index, Task onDone, UrunlerActivity activity, ArrayList calls) {
        this.index = index;
        this.onDone = onDone;
        this.activity = activity;
        this.calls = calls;
    }

    @Override
    public final Object apply2(Object result) {
        // The result is ignored, and the chain advances on every answer this callback receives.
        UrunlerActivity.sendSequentially(this.index + 1, this.onDone, this.activity, this.calls);
        return UnitValue.INSTANCE;
    }
}
