package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.ProfilActivity;

/** A company-device request of the manager profile went through (kind 1): the list is read again. */
public final class RequestCallback implements SuccessCallback, ActionFunction {
    public final byte kind;
    public final ProfilActivity activity;
    public final String companyCode;

    public RequestCallback(ProfilActivity activity, String companyCode, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.companyCode = companyCode;
    }

    // A screen's save went through: kind 1 (the fleet screen; task closes its form).
    public Task task;
    public com.ixnolia.yonetici.BaseActivity screen;

    // 11: the assistant's own model server was saved.
    public RequestCallback(com.ixnolia.yonetici.BaseActivity screen, byte kind) {
        this((Task) null, screen, kind);
    }

    public RequestCallback(Task task, com.ixnolia.yonetici.BaseActivity screen, byte kind) {
        this((ProfilActivity) null, null, kind);
        this.task = task;
        this.screen = screen;
    }

    // A vehicle request to another firm (kinds 2 withdrawn, 3 approved, 6 rejected, 17 sent; the partner firms screen).
    public Object holder;

    public RequestCallback(com.ixnolia.yonetici.FirmalarActivity screen, String key, byte kind) {
        this((ProfilActivity) null, key, kind);
        this.screen = screen;
    }

    public RequestCallback(Object holder, com.ixnolia.yonetici.FirmalarActivity screen, String firmaId, byte kind) {
        this(screen, firmaId, kind);
        this.holder = holder;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 1:
                return new ActivityCallback3(task, screen, (byte) 1).apply2(result);
            case 11:
                ((com.ixnolia.yonetici.AsistanActivity) screen).showStatus("Kendi sunucunuz kaydedildi.");
                break;
            case 2:
            case 3:
            case 6:
                ((com.ixnolia.yonetici.FirmalarActivity) screen).reload();
                break;
            case 17:
                // The request form closes and the firm is shown again with the request.
                if (((pe1) holder).value instanceof android.app.Dialog) ((android.app.Dialog) ((pe1) holder).value).dismiss();
                ((com.ixnolia.yonetici.FirmalarActivity) screen).loadFirma(companyCode);
                break;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Kaydedildi", Toast.LENGTH_SHORT).show();
                    new ProfileAction(this.activity, (byte) 1).execute();
                }
                return;
        }
    }
}
