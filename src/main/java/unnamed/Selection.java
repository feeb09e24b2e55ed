package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A chosen work region: a province, the districts chosen in it and the neighbourhoods chosen in
 * those. Sent as {il, ilceler, mahalleler}, the keys the listings use.
 */
public final class Selection {
    public final String province;
    public final List districts;
    public final List neighbourhoods;

    public Selection(String province, List districts, List neighbourhoods) {
        this.province = province;
        this.districts = districts;
        this.neighbourhoods = neighbourhoods;
    }

    /** "İl: ilçe, ilçe" or only the province when no district is chosen. */
    public final String describe() {
        if (this.districts == null || this.districts.isEmpty()) {
            return this.province;
        }
        return this.province + ": " + String.join(", ", (List<String>) this.districts);
    }

    public final String getLabel() {
        return describe();
    }

    public final LinkedHashMap toMap() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("il", this.province);
        map.put("ilceler", new ArrayList(this.districts == null ? new ArrayList() : this.districts));
        map.put("mahalleler", new ArrayList(this.neighbourhoods == null ? new ArrayList() : this.neighbourhoods));
        return map;
    }
}
