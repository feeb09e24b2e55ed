package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/** Results of the screens' server steps; the tag picks the step. */
public final class JobCallback implements SuccessCallback, FailureConsumer, EventListener, ResultHandler {
    public final byte kind;
    public final Object target;

    public JobCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Data tree reads; 6: the manager's saved identity data fills the form. */
    @Override
    public final void onResult(Assignment snapshot) {
        switch (this.kind) {
            case 6:
                new ResponseDispatcher(this.target, this.kind).onResult(snapshot);
                return;
        }
    }

    @Override
    public final void handle(ApiError error) {
    }

    /** Job types read again (types, catalog); 1: a task offer was answered, what follows runs. */
    @Override
    public final Object invoke(Object types, Object catalog) {
        switch (this.kind) {
            case 1:
                ((Task) this.target).execute();
                break;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 8: {
                // The register's state (kasa_durumum) redraws its bar.
                CashRegisterPanel panel = (CashRegisterPanel) this.target;
                if (panel.activity.isFinishing()) return;
                panel.statusData = result instanceof java.util.Map ? (java.util.Map) result : null;
                panel.render();
                return;
            }
            case 7:
                // A firm record was added (ActivityActionTask.fetchCompany): its step follows.
                ((ErrorBridge) this.target).onSuccess(result);
                return;
            case 18:
                // One of CourierSync's firm settings arrived: it is counted and saved.
                ((ActionFunction) this.target).apply2(result);
                return;
            case 27:
                // A batch of the courier detail's records was written: what follows runs.
                ((Task) this.target).execute();
                return;
            case 16:
                // The terms are accepted: the dialog goes and they are not asked again.
                DebugFlags.conditionsChecked = true;
                ((Dialog) this.target).dismiss();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 3:
                // The job types (is_turlerim) could not be read: the given fallback runs, when there is one.
                if (this.target != null) ((Task) this.target).execute();
                return;
            case 28:
                // The courier detail's records could not be written: the error goes to the screen's handler.
                ((ActionFunction) this.target).apply2(ErrorMessages.describe(exception));
                return;
            case 17: {
                View button = (View) this.target;
                button.setEnabled(true);
                Toast.makeText(button.getContext(), "Onaylanamadı: ".concat(ErrorMessages.describe(exception)), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
