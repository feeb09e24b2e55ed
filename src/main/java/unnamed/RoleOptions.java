/*
 * Holds a fixed two-entry list of role keys with their display labels.
 */
package unnamed;

import java.util.List;

public final class RoleOptions {
    public static final List ROLES = ListFactory.listOf(new KeyValue[]{new KeyValue("sigortali", "Sigortalı"), new KeyValue("esnaf", "Esnaf")});
}
