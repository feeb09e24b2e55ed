package unnamed;

/** A page entry of the panel menu: the page key Navigator opens. */
public final class NavItem {
    public final String key;

    public NavItem(String key) {
        this.key = key;
    }
}
