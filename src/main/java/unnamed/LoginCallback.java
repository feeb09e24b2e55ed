package unnamed;

import android.content.Context;

import com.ixnolia.kurye.GirisActivity;

/**
 * The application record found (kind 0) or not (kind 1) when a saved session resumes without a
 * saved courier account. Either way onDone runs after.
 */
public final class LoginCallback implements ActionFunction {
    public final byte kind;
    public final GirisActivity activity;
    public final String phone;
    public final Task onDone;

    public LoginCallback(GirisActivity activity, String phone, Task onDone, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.phone = phone;
        this.onDone = onDone;
    }

    @Override
    public final Object apply2(Object value) {
        GirisActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Assignment record = (Assignment) value;
                String adSoyad = (String) record.child("adSoyad").getValue(String.class);
                String isNo = (String) record.child("isNo").getValue(String.class);
                String kisiNo = (String) record.child("kisiNo").getValue(String.class);
                activity.saveCourierAccount(this.phone, adSoyad == null ? "" : adSoyad, isNo == null ? "" : isNo, kisiNo == null ? "" : kisiNo);
                break;
            }
            default: {
                // Without the record the saved session can't go on: back to the login form.
                String message = (String) value;
                ToastUtil.show(activity, message == null ? "Kayıtlı hesap bulunamadı" : "Hata: ".concat(message), 1);
                activity.getSharedPreferences("oturum", Context.MODE_PRIVATE).edit().clear().apply();
                break;
            }
        }
        this.onDone.execute();
        return UnitValue.INSTANCE;
    }
}
