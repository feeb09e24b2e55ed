package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Kind 0 (and 26, ViewErrorListener): sending a form failed; its button can be pressed again and the reason shows under it. */
public class ResetCallback implements FailureConsumer {
    public final Button button;
    public final TextView errorView;
    public final byte kind;

    public ResetCallback(Button button, TextView errorView, byte kind) {
        this.button = button;
        this.errorView = errorView;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 0:
            case 26:
                this.button.setEnabled(true);
                this.errorView.setText(ErrorMessages.describe(error));
                this.errorView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
