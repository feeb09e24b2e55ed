package unnamed;

/**
 * Shift records left open at the firm once a new shift has started (a run that ended without
 * closing them): 1 the courier's own (mesaiGecmisi of the courier at the firm), 0 those at the
 * side firms of one line (basvurular/<tel>/<line>: firmalar/<k>/yanKuryeler/<tel>/mesaiGecmisi).
 * Each open record other than the new one is closed at its start.
 */
public final class HistoryCallback implements ActionFunction {
    public final String first;
    public final DataStore root;
    public final String third;
    public final byte kind;

    public HistoryCallback(String first, DataStore root, String third, byte kind) {
        this.first = first;
        this.root = root;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        Snapshot snapshot = (Snapshot) value;
        switch (kind) {
            case 1:
                // first: the new shift's key, third: the courier's path at the firm.
                closeOpen(snapshot, root.child(third).child("mesaiGecmisi"), first);
                break;
            case 0: {
                // first: the courier's phone digits, third: the new shift's key.
                for (Assignment firm : snapshot.children()) {
                    String code = firm.getKey();
                    if (code == null) continue;
                    DbReference history = root.child("firmalar").child(code).child("yanKuryeler").child(first).child("mesaiGecmisi");
                    history.readOnce(new HistoryReader(history, third));
                }
                break;
            }
            default:
        }
        return UnitValue.INSTANCE;
    }

    static void closeOpen(Snapshot history, DataStore ref, String keep) {
        for (Assignment record : history.children()) {
            String key = record.getKey();
            if (key == null || key.equals(keep) || record.hasChild("bitis")) continue;
            Object start = record.child("baslangic").value;
            if (start instanceof Number) ref.child(key).child("bitis").setValue(start);
        }
    }

    /** One side firm's shift records, read for closeOpen. */
    static final class HistoryReader implements EventListener {
        final DataStore ref;
        final String keep;

        HistoryReader(DataStore ref, String keep) {
            this.ref = ref;
            this.keep = keep;
        }

        @Override
        public void onResult(Assignment snapshot) {
            closeOpen(snapshot, ref, keep);
        }

        @Override
        public void handle(ApiError error) {
        }
    }
}
