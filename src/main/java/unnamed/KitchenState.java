package unnamed;

/** Whether the kitchen screen was opened on its own once in this run (a kitchen-only device). */
public final class KitchenState {
    public static boolean opened;

    private KitchenState() {
    }
}
