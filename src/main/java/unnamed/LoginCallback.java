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

    // Kind 2: the management roles of a manager who signed in on the business side.
    public com.ixnolia.yonetici.GirisActivity manager;
    public Assignment account;
    public String credential;
    public boolean codeLogin;

    public LoginCallback(Assignment account, com.ixnolia.yonetici.GirisActivity manager, String credential, boolean codeLogin) {
        this(null, null, null, (byte) 2);
        this.account = account;
        this.manager = manager;
        this.credential = credential;
        this.codeLogin = codeLogin;
    }

    @Override
    public final Object apply2(Object value) {
        if (this.kind == 2) {
            this.manager.continueLogin(this.account, (java.util.List) value, this.credential, this.codeLogin);
            return UnitValue.INSTANCE;
        }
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
