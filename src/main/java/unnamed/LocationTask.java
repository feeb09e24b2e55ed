package unnamed;

import com.ixnolia.kurye.KuryeService;

/** The background service's next round: 0 after the idle-mode wait, 1 after the poll interval. */
public final class LocationTask implements Runnable {
    public final KuryeService service;
    public final byte kind;

    public LocationTask(KuryeService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                service.requestLocation();
                return;
            default:
        }
    }
}
