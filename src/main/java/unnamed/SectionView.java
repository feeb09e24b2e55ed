package unnamed;

/** A settings section's list, drawn again from what it is handed. */
public interface SectionView extends ProfileList {
}
