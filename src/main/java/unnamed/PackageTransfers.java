package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;

/** A suggested package handed straight to the courier of its group, ready (see SwitchTask2 15). */
public final class PackageTransfers {
    private PackageTransfers() {
    }

    public static void transfer(PaketYonetimActivity activity, String firm, String phone, ItemFlags item) {
        new SwitchTask2(activity, firm, phone, item, (byte) 15).apply2(new LinkedHashMap());
    }
}
