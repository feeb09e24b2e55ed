package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.Map;

/**
 * The firm's platform rejection setting (platform_reddetme_durumu: acik, and per platform): whether
 * a rejected order of the platform is refused there too.
 */
public final class PlatformRejectListener implements SuccessCallback {
    public final PaketYonetimActivity activity;
    public final ItemRecord item;
    public final String platform;

    public PlatformRejectListener(PaketYonetimActivity activity, ItemRecord item, String platform) {
        this.activity = activity;
        this.item = item;
        this.platform = platform;
    }

    @Override
    public final void onSuccess(Object result) {
        if (activity.isFinishing()) return;
        Map setting = result instanceof Map ? (Map) result : null;
        Object platforms = setting != null ? setting.get("platformlar") : null;
        boolean on = setting != null && !Boolean.FALSE.equals(setting.get("acik"))
                && !(platforms instanceof Map && Boolean.FALSE.equals(((Map) platforms).get(platform)));
        RejectActions.reject(activity, item, on);
    }
}
