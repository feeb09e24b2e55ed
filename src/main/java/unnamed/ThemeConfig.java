package unnamed;

/** A colour theme chosen for a side of the app: its key (see ThemeRegistry). */
public final class ThemeConfig {
    public final String theme;

    public ThemeConfig(String theme) {
        this.theme = theme;
    }
}
