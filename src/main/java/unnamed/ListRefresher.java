package unnamed;

/** A list on a screen that is drawn again from the list it is handed. */
public interface ListRefresher {
    Object accept(Object list);

    // The dispatch board read again, with its filter.
    static void refresh(com.ixnolia.yonetici.PaketYonetimActivity activity) {
        activity.loadPackages(activity.currentFilter);
    }
}
