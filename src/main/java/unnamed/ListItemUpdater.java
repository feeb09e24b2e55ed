/*
 * Replaces one row of the courier activity's rows list with a copy in which one string field,
 * chosen by mode, is set to the given value, then returns UnitResult.
 */
package unnamed;

import com.ixnolia.yonetici.FirmaKuryeActivity;

import java.util.ArrayList;

public final class ListItemUpdater implements ActionFunction {
    public final byte mode;
    public final int index;
    public final FirmaKuryeActivity activity;

    public ListItemUpdater(FirmaKuryeActivity firmaKuryeActivity, int n, byte b) {
        this.mode = b;
        this.activity = firmaKuryeActivity;
        this.index = n;
    }

    @Override
    public final Object apply2(Object object) {
        switch (this.mode) {
            default: {
                final FirmaKuryeActivity firmaKuryeActivity = this.activity;
                final int index = this.index;
                final String s = (String)object;
                final int requestCode = FirmaKuryeActivity.requestCode;
                final ArrayList<FilterRow> v = firmaKuryeActivity.rows;
                // index must be a valid position in rows, and the slot receives the copy returned
                // by copyWith. In modes other than 0 the value goes in copyWith's second string
                // slot with null in the first.
                v.set(index, FilterRow.copyWith((FilterRow)v.get(index), null, s, 5));
                return UnitResult.INSTANCE;
            }
            case 0: {
                final FirmaKuryeActivity firmaKuryeActivity2 = this.activity;
                final int index2 = this.index;
                final String s2 = (String)object;
                final int requestCode = FirmaKuryeActivity.requestCode;
                final ArrayList<FilterRow> v = firmaKuryeActivity2.rows;
                // Mode 0 passes the value as copyWith's first string and null as the second.
                v.set(index2, FilterRow.copyWith((FilterRow)v.get(index2), s2, null, 6));
                return UnitResult.INSTANCE;
            }
        }
    }
}
