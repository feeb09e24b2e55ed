/*
 * A click handler with two modes picked by argument order: the activity first gives mode 0, and
 * the map first gives mode 1. Mode 0 reads the workplace id and company name and shows a
 * confirmation dialog whose confirm button runs a WorkplaceLeaveAction with that id. Mode 1 sends
 * calisan_katilim_iptal with the map's id and sends success and failure to ApiErrorHandler
 * instances of different modes.
 */
package unnamed;

import android.view.View;

import com.ixnolia.kurye.IsletmelerimActivity;

import java.util.Map;

import org.json.JSONObject;

public final class WorkplaceLeaveListener implements View.OnClickListener {
    public final byte mode;
    public final IsletmelerimActivity activity;
    public final Map workplace;

    @Override
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 0: {
                    int index = IsletmelerimActivity.DEFAULT_INDEX;
                    Map map = this.workplace;
                    Object idValue = map.get("");
                    // Only a Number id opens the dialog. A missing or text id makes the click do
                    // nothing.
                    Number number = idValue instanceof Number ? (Number) idValue : null;
                    if (number != null) {
                        // longValue drops any fraction, so 7.9 would be passed as 7.
                        long workplaceId = number.longValue();
                        Object nameValue = map.get("firmaAdi");
                        // A missing company name becomes empty, so the message starts straight
                        // with the fixed sentence.
                        String companyName = nameValue != null ? nameValue.toString() : null;
                        if (companyName == null) {
                            companyName = "";
                        }
                        IsletmelerimActivity isletmelerimActivity = this.activity;
                        DialogBuilder builder = new DialogBuilder(isletmelerimActivity);
                        DialogParams params = (DialogParams) builder.params;
                        params.title = "\u0130\u015fletmeden ayr\u0131l";
                        // The message says the open shift closes and the assigned place is freed,
                        // while shift, earnings and invoice records are kept.
                        params.message = companyName.concat(" i\u015fletmesinden ayr\u0131lmak istiyor musunuz? A\u00e7\u0131k mesainiz kapan\u0131r, g\u00f6rev yeriniz bo\u015fal\u0131r. Mesai, hakedi\u015f ve fatura kay\u0131tlar\u0131n\u0131z silinmez.");
                        builder.setPositiveButton("Ayr\u0131l", new WorkplaceLeaveAction(workplaceId, isletmelerimActivity));
                        // A null listener means the cancel button only dismisses the dialog.
                        builder.setNegativeButton("Vazge\u00e7", null);
                        builder.show();
                    }
                    return;
                }
                default: {
                    Map map = this.workplace;
                    int index = IsletmelerimActivity.DEFAULT_INDEX;
                    // This mode sends the raw map value with no Number check, so a text or null id
                    // is passed on as it is.
                    JSONObject jsonObject = new JSONObject().put("", map.get(""));
                    ApiTask task = NetworkClient.call("calisan_katilim_iptal", jsonObject);
                    // Success runs on MainExecutor through handler mode 6, and failure goes to
                    // mode 0 of the same handler class.
                    task.addSuccessListener(MainExecutor.INSTANCE, new ApiErrorHandler(this.activity, (byte) 6));
                    task.addFailureListener(new ApiErrorHandler(this.activity, (byte) 0));
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Activity-first argument order selects the confirmation mode.
     */
    public WorkplaceLeaveListener(IsletmelerimActivity activity, Map workplace) {
        this.mode = 0;
        this.activity = activity;
        this.workplace = workplace;
    }

    /**
     * Map-first argument order selects the direct cancellation request.
     */
    public WorkplaceLeaveListener(Map workplace, IsletmelerimActivity activity) {
        this.mode = 1;
        this.workplace = workplace;
        this.activity = activity;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
