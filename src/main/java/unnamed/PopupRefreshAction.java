package unnamed;

import com.ixnolia.kurye.PaketIlanlariActivity;

import java.util.Map;

/**
 * Tag 4: the firm's ratings or the listing terms could not be read; the listing dialog opens
 * with what the listing itself carries and the built-in terms.
 */
public final class PopupRefreshAction implements ActionFunction {
    public final byte kind;
    public final PaketIlanlariActivity activity;
    public final long listingId;
    public final Map listing;

    public PopupRefreshAction(PaketIlanlariActivity activity, long listingId, Map listing, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.listingId = listingId;
        this.listing = listing;
    }

    @Override
    public final Object apply2(Object error) {
        switch (this.kind) {
            case 4:
                activity.showListingDialog(listingId, listing, null, null);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
