/*
 * Deferred package task for PaketYonetimActivity that holds all its inputs and resolves a target
 * through LayoutActions.resolveTarget when executed. Kind 0 needs both the key and the value of
 * the result and assigns the single item there. Any other kind needs only the key and moves the
 * item with PackageTransfers. In either case a missing part skips the action, and
 * UnitValue.INSTANCE is returned.
 */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;

public final class PaketYonetimTask implements Task {
    // Selects which package task runs.
    public final byte kind;
    public final PaketYonetimActivity activity;
    public final ItemFlags flags;
    public final String companyId;
    public final String firstKey;
    public final String secondKey;
    public final LinkedHashMap values;

    public PaketYonetimTask(ItemFlags itemFlags, PaketYonetimActivity paketYonetimActivity, String companyId, String firstKey, String secondKey, LinkedHashMap linkedHashMap, byte b) {
        this.kind = b;
        this.flags = itemFlags;
        this.activity = paketYonetimActivity;
        this.companyId = companyId;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.values = linkedHashMap;
    }

    @Override // unnamed.Task
    public final Object execute() {
        switch (this.kind) {
            case 0:
                ItemFlags itemFlags = this.flags;
                PaketYonetimActivity paketYonetimActivity = this.activity;
                String company = this.companyId;
                String first = this.firstKey;
                // The resolved KeyValue's key and value are cast to String. A null in either skips
                // assign, which receives the flags wrapped in a one-element list.
                KeyValue target = LayoutActions.resolveTarget(paketYonetimActivity, first, this.secondKey, this.values, itemFlags);
                String targetKey = (String) target.key;
                String targetValue = (String) target.value;
                if (!(targetKey == null || targetValue == null)) {
                    LayoutActions.assign(paketYonetimActivity, company, targetKey, targetValue, ListFactory.listOf(itemFlags));
                }
                return UnitValue.INSTANCE;
            default:
                ItemFlags itemFlags2 = this.flags;
                PaketYonetimActivity paketYonetimActivity2 = this.activity;
                String company2 = this.companyId;
                String first2 = this.firstKey;
                // Only the key of the resolved pair is read on this path; its value is not used.
                String resolvedKey = (String) LayoutActions.resolveTarget(paketYonetimActivity2, first2, this.secondKey, this.values, itemFlags2).key;
                if (resolvedKey != null) {
                    PackageTransfers.transfer(paketYonetimActivity2, company2, resolvedKey, itemFlags2);
                }
                return UnitValue.INSTANCE;
        }
    }
}
