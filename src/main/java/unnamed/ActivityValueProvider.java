/*
 * Task whose byte kind, fixed at construction, picks one small action when execute runs. Kinds 1
 * to 8 and 10 to 13 each read one static field of an activity class into a local that is never
 * used, and then, like kind 0 and any unknown kind, return UnitValue.INSTANCE. Only kind 9 yields
 * a real value: a new OkHttpClient derived from the shared ClientProvider.defaults client with
 * longer timeouts. update runs the same step and discards its result.
 */
package unnamed;

import com.ixnolia.yonetici.RegisterActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class ActivityValueProvider implements Task {
    /**
     * Selects the branch in execute; being final, one instance always takes the same branch.
     */
    public final byte kind;

    public ActivityValueProvider(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Task
    public final Object execute() {
        // Only branch 9 returns data; the others differ just in which static field they read, and
        // kinds 3, 4 and 5 are identical, each reading SiparisKasasiActivity.cache.
        switch (kind) {
            case 0:
                return UnitValue.INSTANCE;
            case 1: {
                int registerValue = RegisterActivity.defaultValue;
                return UnitValue.INSTANCE;
            }
            case 2: {
                int registerValue = com.ixnolia.kurye.RegisterActivity.defaultValue;
                return UnitValue.INSTANCE;
            }
            case 3: {
                Map cache = SiparisKasasiActivity.cache;
                return UnitValue.INSTANCE;
            }
            case 4: {
                Map cache = SiparisKasasiActivity.cache;
                return UnitValue.INSTANCE;
            }
            case 5: {
                Map cache = SiparisKasasiActivity.cache;
                return UnitValue.INSTANCE;
            }
            case 6: {
                List items = SiteActivity.items;
                return UnitValue.INSTANCE;
            }
            case 7: {
                List items = StokActivity.items;
                return UnitValue.INSTANCE;
            }
            case 8: {
                Map cache = StokSatinAlmaActivity.cache;
                return UnitValue.INSTANCE;
            }
            case 9: {
                // newBuilder starts from the shared client's settings, such as its connection
                // pool, and building leaves the shared client unchanged; only the two timeouts set
                // below differ.
                OkHttpClient.Builder builder = ClientProvider.defaults.newBuilder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // getClass here is only a null check on timeUnit and has no other effect.
                timeUnit.getClass();
                // Reads may wait up to 120 seconds and writes up to 60; the connect timeout stays
                // whatever the shared client already had.
                builder.readTimeout(120L, timeUnit);
                timeUnit.getClass();
                builder.writeTimeout(60L, timeUnit);
                return builder.build();
            }
            case 10: {
                List items = UrunlerActivity.CATALOG;
                return UnitValue.INSTANCE;
            }
            case 11: {
                int whatsAppValue = WhatsAppActivity.defaultValue;
                return UnitValue.INSTANCE;
            }
            case 12: {
                int whatsAppValue = WhatsAppActivity.defaultValue;
                return UnitValue.INSTANCE;
            }
            case 13: {
                int whatsAppValue = WhatsAppActivity.defaultValue;
                return UnitValue.INSTANCE;
            }
            default:
                return UnitValue.INSTANCE;
        }
    }

    /** Runs the step (the name a dispatcher calls it by). */
    public final void update() {
        execute();
    }
}
