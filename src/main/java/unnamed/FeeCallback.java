/*
 * For kind 13, writes the auto-listing checkbox's state under firmalar/<firm>/otomatikIlan from
 * the root, then passes the same result on to an ActivityCallback3 of kind 13 and returns what
 * that gives.
 */
package unnamed;

import android.widget.CheckBox;

import com.ixnolia.yonetici.AyarlarActivity;

/** Kind 13: the vehicle fees were saved; the auto-listing switch is stored with them. */
public final class FeeCallback implements ActionFunction {
    public final byte kind;
    public final AyarlarActivity activity;
    public final CheckBox autoListing;

    public FeeCallback(AyarlarActivity activity, CheckBox autoListing, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.autoListing = autoListing;
    }

    @Override
    public final Object apply2(Object result) {
        switch (kind) {
            case 13:
                // The write's task is not waited on, so the follow-up callback runs as soon as
                // setValue has been called.
                new DataStore(KeyUtils.ROOT, null).child("firmalar").child(activity.getCompanyId()).child("otomatikIlan")
                        .setValue(Boolean.valueOf(autoListing.isChecked()));
                return new ActivityCallback3(activity, autoListing, (byte) 13).apply2(result);
        }
        // Any other kind does nothing and returns the unit value.
        return UnitValue.INSTANCE;
    }
}
