package unnamed;

import android.content.Context;

/**
 * Kind 0: the firm's delivery proof setting (teslimKaniti {kanit, kapida}) kept in the
 * "teslim_kaniti" prefs under the firm's code, as the delivery dialog reads it.
 */
public final class CompanySettingsSaver implements ActionFunction {
    public final Context context;
    public final String firm;
    public final byte kind;

    public CompanySettingsSaver(Context context, String firm, byte kind) {
        this.context = context;
        this.firm = firm;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        Snapshot node = (Snapshot) value;
        if (kind == 0) {
            String mode = (String) node.child("kanit").getValue(String.class);
            context.getSharedPreferences("teslim_kaniti", 0).edit()
                    .putString(firm, mode == null ? "" : mode)
                    .putBoolean("kapida_" + firm, Boolean.TRUE.equals(node.child("kapida").getValue(Boolean.class)))
                    .apply();
        }
        return UnitValue.INSTANCE;
    }
}
