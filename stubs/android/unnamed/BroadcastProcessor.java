// Stand-in for Firebase Cloud Messaging's broadcast processor as the copied token code names it:
// hands a messaging intent to the app's own messaging service (the one declared for
// com.google.firebase.MESSAGING_EVENT).
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public final class BroadcastProcessor {
    public final Context context;
    public final byte kind;

    public BroadcastProcessor(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public void process(Intent intent) {
        Intent query = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(query, 0);
        if (service != null && service.serviceInfo != null) {
            context.startService(new Intent(intent).setClassName(context, service.serviceInfo.name));
        }
    }
}
