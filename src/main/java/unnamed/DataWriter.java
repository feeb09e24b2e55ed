package unnamed;

/** The courier of a package that became ready is told so (see PackageActions.notifyReady). */
public final class DataWriter {
    private DataWriter() {
    }

    public static void updateCourier(PathReference root, String firm, String node, String phone) {
        PackageActions.notifyReady(root, firm, node, phone);
    }
}
