package unnamed;

import com.ixnolia.kurye.SirketCihaziActivity;

/** Delayed refreshes; the tag picks which. */
public final class StockSearchRunnable implements Runnable {
    public final byte kind;
    public final Object owner;

    public StockSearchRunnable(com.ixnolia.yonetici.StokActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public StockSearchRunnable(SirketCihaziActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 25:
                // The stock search after typing has paused: from the first page.
                ((com.ixnolia.yonetici.StokActivity) this.owner).loadPage(0);
                return;
            case 23: {
                // The company device reads its status every minute while it is in front.
                SirketCihaziActivity activity = (SirketCihaziActivity) this.owner;
                activity.fetchDeviceStatus();
                activity.refreshHandler.postDelayed(this, 60000L);
                return;
            }
        }
    }
}
