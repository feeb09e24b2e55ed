package unnamed;

import java.util.Map;

/** The scores of a list's entries by their key (null until they are read), which the list sorts by. */
public final class ScoreHolder {
    public Map scores;
}
