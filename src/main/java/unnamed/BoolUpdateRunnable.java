package unnamed;

import com.ixnolia.yonetici.HaritaCizimActivity;

/** A flag the map page reports, set on the main thread; 1: the drawn area is a district's boundary. */
public final class BoolUpdateRunnable implements Runnable {
    public final byte kind;
    public final HaritaCizimActivity activity;
    public final boolean value;

    public BoolUpdateRunnable(HaritaCizimActivity activity, boolean value, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.activity.districtTaken = this.value;
                return;
        }
    }
}
