package unnamed;

import android.app.Application;

// The application, for code that runs before any screen.
public final class ConfigHolder {
    public static volatile Application app;
    public static boolean ready;
}
