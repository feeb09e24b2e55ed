/*
 * Forwards each result to every registered ResultCallback3, starting with one TransportEventSender
 * built from the context and settings.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class EventDispatcher implements ResultCallback3 {
    public final ArrayList listeners;

    public EventDispatcher(Context context, TransportConfig settings) {
        this.listeners = new ArrayList();
        settings.getClass();
        this.listeners.add(new TransportEventSender(context, settings));
    }

    @Override
    public final void onResult(ResponseModel result) {
        ArrayList items = this.listeners;
        // The size is read once, so a listener added during dispatch is first called on the next
        // result.
        int listSize = items.size();
        int i = 0;
        while (i < listSize) {
            Object element = items.get(i);
            i++;
            ((ResultCallback3) element).onResult(result);
        }
    }
}
