package unnamed;

/** Shows a two-way state: whether the first and whether the second case holds. */
public interface SwitchPresenter {
    void setState(Boolean first, Boolean second);
}
