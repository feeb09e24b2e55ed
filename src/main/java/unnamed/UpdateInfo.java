package unnamed;

/**
 * A newer version of the app offered by the server (uygulama_surumu): its name, where the package
 * is downloaded from, whether it must be installed, and the release notes.
 */
public final class UpdateInfo extends UpdateCallback {
    public final String version;
    public final String downloadUrl;
    public final boolean mandatory;
    /** A mandatory offer stays pending until it is installed. */
    public final boolean persistent;
    public final String notes;

    public UpdateInfo(String version, String downloadUrl, boolean mandatory, String notes) {
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.mandatory = mandatory;
        this.persistent = mandatory;
        this.notes = notes;
    }
}
