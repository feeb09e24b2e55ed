// Stand-in for Google Play services' GoogleApiManager, which runs the connections to Play services:
// there is none on this host, so no manager is made and instance stays null.
package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public final class ApiConnectionManager {
    public static final Object lock = new Object();
    public static ApiConnectionManager instance;
    public final AtomicInteger signOutCount = new AtomicInteger();
    public final Handler handler;

    public ApiConnectionManager(Handler handler) {
        this.handler = handler;
    }
}
