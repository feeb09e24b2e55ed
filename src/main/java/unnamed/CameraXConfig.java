/*
 * Defines three configuration keys, each pairing a provider type with a string identifier. All
 * three are built once, in the static initializer, when the class loads. The class keeps no
 * instance state.
 */
package unnamed;

public final class CameraXConfig implements CameraConfigProvider {

    public static final ConfigKey USE_CASE_CONFIG_FACTORY_KEY;
    public static final ConfigKey DEVICE_SURFACE_MANAGER_KEY;

    public static final ConfigKey CAMERA_FACTORY_KEY;


    static {

        // The keys are assigned during class loading, so any read of these static fields sees them
        // already set.
        CAMERA_FACTORY_KEY = new ConfigKey(MiscHelper.class, "camerax.core.appConfig.cameraFactoryProvider");
        DEVICE_SURFACE_MANAGER_KEY = new ConfigKey(PackageOfferCallback.class, "camerax.core.appConfig.deviceSurfaceManagerProvider");
        USE_CASE_CONFIG_FACTORY_KEY = new ConfigKey(ErrorReporter.class, "camerax.core.appConfig.useCaseConfigFactoryProvider");

        if (int.class == null) {
            PackageOfferCallback.throwNullPointer("Null valueClass");
        }

    }
}
