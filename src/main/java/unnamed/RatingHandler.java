package unnamed;

/**
 * Whether an identity check is still needed: the first flag says it is not asked (the feature is
 * off or the identity number is on record), the second that it must be asked.
 */
public interface RatingHandler extends SwitchPresenter {
    default void update(Boolean first, Boolean second) {
        setState(first, second);
    }
}
