package unnamed;

/** The list of the firm's profiles (or connections), drawn again from what it is handed. */
public interface ProfileList extends ListRefresher {
}
