package unnamed;

/** Steps that need nothing from the screen that made them; the tag picks the step. */
public final class ResourceSource implements Action {
    public final byte kind;

    public ResourceSource(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 6:
                // The root of the data tree, for the courier's operation queue.
                return new DataStore(EmptyList.INSTANCE, null);
            case 15:
                // The listing photo left waiting (PendingUploads) has been sent.
                BannerManager.postMessage(4, null, "ilanResmi", "Paket ilanı resmi gönderildi");
                break;
            case 10:
            case 11:
                // The account was refused after its auth sign-in: leave no session behind.
                AuthSession.signOut();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
