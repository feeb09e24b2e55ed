package unnamed;

public class BadgeUpdater {
}
