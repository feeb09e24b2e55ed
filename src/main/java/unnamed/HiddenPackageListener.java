package unnamed;

/**
 * A live delivery's "bekleyenGizli" flag, read before its courier is told the package is ready;
 * a package still hidden from the courier (true) is not announced (0).
 */
public final class HiddenPackageListener implements EventListener {
    public final byte kind;
    public final PathReference root;
    public final String firm, node, phone;

    public HiddenPackageListener(PathReference root, String firm, String node, String phone, byte kind) {
        this.kind = kind;
        this.root = root;
        this.firm = firm;
        this.node = node;
        this.phone = phone;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(snapshot.as(boolean.class))) return;
                HiddenPackages.release(root, firm, node, phone);
                return;
        }
    }

    @Override
    public final void handle(ApiError error) {
        switch (this.kind) {
            case 0:
                HiddenPackages.release(root, firm, node, phone);
                return;
        }
    }
}
