/*
 * Result callback for the packages screen, branching on the type byte. Type 0 takes a JSONObject
 * and hands it together with the order to a SwitchTask (tag 21) on a new thread. Any other type
 * takes a Boolean and, when it is true, removes the order's id from activity.expandedIds and
 * reloads the list.
 */
package unnamed;

import com.ixnolia.kurye.PaketlerimActivity;

import org.json.JSONObject;

public final class PacketCallback implements MessageCallbackHolder {

    public final byte type;
    public final PaketlerimActivity activity;
    public final DeliveryOrder order;

    public PacketCallback(PaketlerimActivity activity, DeliveryOrder order, byte type) {
        this.type = type;
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final Object apply2(Object result) {
        byte type = this.type;
        DeliveryOrder order = this.order;
        PaketlerimActivity activity = this.activity;
        switch (type) {
            case 0: {
                JSONObject object = (JSONObject) result;
                int requestCode = PaketlerimActivity.REQUEST_CODE;
                // The task runs on a freshly started thread rather than the caller's thread, and
                // the callback returns before it finishes.
                new Thread(new SwitchTask(activity, order, object, (byte) 21)).start();
                return UnitValue.INSTANCE;
            }
            default:
                // Unboxing requires a non-null Boolean; a null result throws NullPointerException
                // here.
                if ((Boolean) result) {
                    // The id is removed before reload so the reloaded list no longer shows this
                    // order as expanded.
                    activity.expandedIds.remove(order.id);
                    activity.reload(false);
                } else {
                    int requestCode = PaketlerimActivity.REQUEST_CODE;
                }
                return UnitValue.INSTANCE;
        }
    }
}
