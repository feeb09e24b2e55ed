package unnamed;

import com.ixnolia.yonetici.BaseActivity;

/** Work handed to the main thread (ActionCallback3 20; the name ResultSink is the library sink's); 25: joining the loyalty programme failed for the phone. */
public final class MainThreadResult implements Runnable {
    public final byte kind;
    public final Object target;
    public final String label;
    public final Object result;

    public MainThreadResult(Object target, String label, Object result, byte kind) {
        this.kind = kind;
        this.target = target;
        this.label = label;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 25: {
                StateHolder state = (StateHolder) this.target;
                if (state.activity.isFinishing()) return;
                String reason = this.result instanceof Exception ? BaseActivity.errorText((Exception) this.result) : String.valueOf(this.result);
                state.errorMessage = this.label + " kaydedilemedi: " + reason;
                state.refresh();
                return;
            }
        }
    }
}
