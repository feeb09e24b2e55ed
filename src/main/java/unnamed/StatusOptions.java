package unnamed;

import java.util.List;

/** The states of a courier's cash collection record (firmalar/&lt;firma&gt;/tahsilatKayitlari), with their labels. */
public final class StatusOptions {
    public static final List LIST = ListFactory.listOf(new KeyValue[]{new KeyValue("bekliyor", "Bekliyor"),
            new KeyValue("alindi", "Alındı"), new KeyValue("eksik", "Eksik")});

    private StatusOptions() {
    }
}
