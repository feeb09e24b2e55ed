/*
 * Filters the places answer down to those within 200 m, keeping the server's order. It then calls
 * next once with null, the single place, or the place the courier picks from a list dialog. A
 * failed request acts as if no place were near.
 */
package unnamed;

import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The firm places near the courier (mesai_yerleri, nearest first): with none within 200 m the
 * start goes on without a place, with one it is that place, with several the courier picks.
 */
public final class ResponseListener implements SuccessCallback, FailureConsumer {
    public final MainActivity activity;
    public final ActionFunction next;

    public ResponseListener(MainActivity activity, ActionFunction next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public final void onSuccess(Object result) {
        // An answer that arrives after the screen closed is dropped, and next is not called.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        List near = new ArrayList();
        if (result instanceof List) {
            for (Object item : (List) result) {
                // Only maps whose mesafe is a Number are kept, and only up to 200: 150 and 200
                // stay, 201 is dropped, and a missing or text distance is skipped.
                if (item instanceof Map && ((Map) item).get("mesafe") instanceof Number
                        && ((Number) ((Map) item).get("mesafe")).doubleValue() <= 200.0) near.add(item);
            }
        }
        // With no near place next gets null, and with one place it gets that place, with no dialog
        // either way.
        if (near.size() <= 1) {
            next.apply2(near.isEmpty() ? null : near.get(0));
            return;
        }
        String[] names = new String[near.size()];
        for (int i = 0; i < names.length; i++) {
            Map place = (Map) near.get(i);
            names[i] = place.get("ad") + " · " + place.get("firmaAdi") + " (" + place.get("mesafe") + " m)";
        }
        // The progress dialog is closed before the list of places is shown.
        ShiftManagerKt.dismissProgressDialog();
        DialogBuilder builder = new DialogBuilder(activity);
        ((DialogParams) builder.params).title = "Mesai yeri";
        // The tapped row's index is the place's index in near; Vazgeç has no listener, so
        // cancelling never calls next.
        builder.setItems(names, (dialog, which) -> next.apply2(near.get(which)));
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    @Override
    public final void onFailure(Exception exception) {
        // On failure next gets null, the same as no near place, unless the screen is finishing.
        if (!activity.isFinishing()) next.apply2(null);
    }
}
