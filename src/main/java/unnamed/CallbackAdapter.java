package unnamed;

/** Turns a task's result into what the wrapped function takes; the tag picks the form. */
public final class CallbackAdapter implements ActionFunction {
    public final byte kind;
    public final Object target;

    public CallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 7:
                // An accounting entry was saved: its form closes.
                ((Task) this.target).dismiss();
                break;
            case 5:
            case 6:
                // The reset link went to this address: the login screen shows it.
                ((ActionFunction) this.target).apply2("Şifre sıfırlama bağlantısı " + value + " adresine gönderildi");
                break;
        }
        return UnitValue.INSTANCE;
    }
}
