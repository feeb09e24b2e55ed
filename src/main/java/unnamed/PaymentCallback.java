package unnamed;

/**
 * A payment the server took; 3: the orders are read again (the task given). 0: the payment type of
 * a package assigned to the courier was read (odemeTuru, "" when none), so the package is saved on
 * the phone with it (PackageSaveTask, off the main thread).
 */
public final class PaymentCallback implements ActionFunction, SuccessCallback {
    public final byte kind;
    public final Object target;
    // Kind 0: the package as read from the assignment.
    public final Object[] values;

    public PaymentCallback(Task refresh, byte kind) {
        this.kind = kind;
        this.target = refresh;
        this.values = null;
    }

    public PaymentCallback(DbReference root, String sourceFirm, String key, com.ixnolia.kurye.MainActivity activity, boolean ready,
            String orderNo, String phone, String address, String note, String firm, String orderRef, String extra, String products,
            double total, String platform, String customerName) {
        this.kind = 0;
        this.target = activity;
        this.values = new Object[]{root, sourceFirm, key, ready, orderNo, phone, address, note, firm, orderRef, extra, products, total,
                platform, customerName};
    }

    @Override
    public final void onSuccess(Object result) {
        Object type = result instanceof Assignment ? ((Assignment) result).getValue(String.class) : result;
        apply2(type instanceof String ? type : "");
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 3:
                ((Task) this.target).run();
                break;
            case 0: {
                Object[] v = this.values;
                new Thread(new PackageSaveTask((com.ixnolia.kurye.MainActivity) this.target, (String) v[2], (String) v[8], (String) v[4],
                        (String) v[6], (Boolean) v[3], (String) v[14], (String) v[5], (String) v[7], (String) value, (String) v[9],
                        (String) v[10], (String) v[11], (Double) v[12], (String) v[13], (String) v[1])).start();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
