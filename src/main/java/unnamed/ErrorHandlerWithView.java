package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * An answer shown in a text view. 0: asking for access without a code failed, so its button is
 * offered again with the reason. 1: today's manager code (mudur_gun_kodum) arrived. 2: it could
 * not be read.
 */
public final class ErrorHandlerWithView implements SuccessCallback, FailureConsumer {
    public final TextView view;
    public final byte kind;

    public ErrorHandlerWithView(TextView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1: {
                Object code = result instanceof Map ? ((Map) result).get("kod") : result;
                this.view.setText("🔢 Bugünkü müdür kodunuz: " + (code != null ? code : "-"));
                this.view.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 0:
                this.view.setVisibility(View.VISIBLE);
                ToastUtil.show(this.view.getContext(), "İstek gönderilemedi: ".concat(ErrorMessages.describe(error)), 1);
                return;
            case 2:
                this.view.setText("Kod alınamadı: ".concat(ErrorMessages.describe(error)));
                this.view.setVisibility(View.VISIBLE);
                return;
        }
    }
}
