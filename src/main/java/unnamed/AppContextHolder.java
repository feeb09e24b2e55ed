package unnamed;

import android.content.Context;

// The application context, once the application has started.
public final class AppContextHolder {
    public static volatile Context context;
}
