package unnamed;

import java.util.List;

/** Takes a list that was read. */
public interface ListConsumer {
    void accept(List list);
}
