/*
 * Runs one action for the stored id, chosen by the mode byte. Mode 0 asks for confirmation, mode 1
 * fetches with kiralama_getir, and any other mode cancels with kiralama_iptal.
 */
package unnamed;

import com.ixnolia.yonetici.KiralamaActivity;

public final class KiralamaActionTask implements Task {
    public final byte mode;
    public final KiralamaActivity activity;
    public final long id;

    public KiralamaActionTask(KiralamaActivity kiralamaActivity, long id, byte mode) {
        this.mode = mode;
        this.activity = kiralamaActivity;
        this.id = id;
    }

    @Override
    public final Object execute() {
        switch (this.mode) {
            case 0: {
                KiralamaActivity activity = this.activity;
                long captured = this.id;
                // The confirm button runs a new task with mode 2, which falls into the default
                // branch, so confirming sends the cancel request.
                activity.confirm("Rezervasyon iptal edilsin mi?", "İptal et", new KiralamaActionTask(activity, captured, (byte) 2));
                break;
            }
            case 1: {
                KiralamaActivity activity = this.activity;
                long captured = this.id;
                // Both requests send the id built by AppUtils.jsonLongObject. Responses go to
                // KiralamaResponseHandler, with mode 4 for the fetch and mode 6 for the cancel.
                activity.request("kiralama_getir", AppUtils.jsonLongObject(captured, ""), new KiralamaResponseHandler(activity, (byte) 4));
                break;
            }
            default: {
                KiralamaActivity activity = this.activity;
                long captured = this.id;
                activity.request("kiralama_iptal", AppUtils.jsonLongObject(captured, ""), new KiralamaResponseHandler(activity, (byte) 6));
                break;
            }
        }
        return UnitValue.VALUE;
    }
}
