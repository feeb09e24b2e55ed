package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ArrayList items;

    public DialogItemClickListener(ArrayList arrayList, byte b) {
        this.mode = b;
        this.items = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        try {
            switch (this.mode) {
                default: {
                    ImportantWarnings.readIds.addAll(this.items);
                    JSONObject object = new JSONObject().put("idler", new JSONArray(this.items));
                    ApiClient2.call("onemli_uyari_okundu", object);
                    return;
                }
                case 0:
                case 1: {
                    ((Task)((KeyValue)this.items.get(n)).value).run();
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
