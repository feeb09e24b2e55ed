package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A weekly program: the hours (ValuePair of "HH:mm" start and end) by day name. */
public final class ScheduleDay {
    public final Map entries;

    public ScheduleDay(Map entries) {
        this.entries = entries;
    }

    /** Reads a program node: day -> {baslangic, bitis}; days off and incomplete days are left out. */
    public static ScheduleDay parse(Assignment node) {
        LinkedHashMap entries = new LinkedHashMap();
        for (Assignment day : node.children()) {
            String key = day.getKey();
            if (key == null || key.equals("gecici")) continue;
            String start = (String) day.child("baslangic").getValue(String.class);
            String end = (String) day.child("bitis").getValue(String.class);
            if (start != null && end != null && !"izin".equals(start)) entries.put(key, new ValuePair(start, end));
        }
        return new ScheduleDay(entries);
    }
}
