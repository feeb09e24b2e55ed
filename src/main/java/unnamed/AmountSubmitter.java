package unnamed;

import java.util.Map;

/** Sends the amounts written in a form (item id -> amount); done closes the form once it went through. */
public interface AmountSubmitter {
    void submit(Map amounts, Task done);
}
