/*
 * Turns a query result into GunlukLogEntry objects appended to entries, then passes the source,
 * the activity and both lists to GunlukLogActivity.showWhenAnswered. A failure makes the same call
 * without adding anything.
 */
package unnamed;

import com.ixnolia.yonetici.GunlukLogActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GunlukLogCallback implements FailureConsumer, ComponentSource {
    public final Counter source;
    public final GunlukLogActivity activity;
    public final ArrayList entries;
    public final ArrayList rows;

    public GunlukLogCallback(final Counter source, final GunlukLogActivity activity, final ArrayList entries, final ArrayList rows) {
        this.source = source;
        this.activity = activity;
        this.entries = entries;
        this.rows = rows;
    }

    /**
     * Sets the same fields as the other constructor, with entries taken first.
     */
    public GunlukLogCallback(final ArrayList entries, final Counter source, final GunlukLogActivity activity, final ArrayList rows) {
        this.entries = entries;
        this.source = source;
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public void onSuccess(final Object o) {
        final int initMarker = GunlukLogActivity.INIT_MARKER;
        // Any result that is not a List is replaced by ky.c, and only Map elements are kept, so
        // numbers, strings or nulls in the list are skipped.
        final List list = (o instanceof List) ? ((List)o) : null;
        final Iterable items = (Iterable)(list == null ? ky.c : list);
        final ArrayList maps = new ArrayList();
        for (final Object element : items) {
            if (element instanceof Map) {
                maps.add(element);
            }
        }
        for (final Object element : maps) {
            final Map<?, ?> item = (Map<?, ?>)element;
            final ArrayList entries = this.entries;
            final Object value = item.get("zaman");
            // zaman is read as a long and is 0 when missing or not a Number; longValue truncates,
            // so 1500.9 becomes 1500.
            final Number value2 = (value instanceof Number) ? ((Number)value) : null;
            final long n2 = (value2 == null) ? 0L : value2.longValue();
            final Object value3 = item.get("kategori");
            String s;
            if (value3 instanceof String) {
                s = (String)value3;
            }
            else {
                s = null;
            }
            if (s == null) {
                s = "";
            }
            final String s2 = s;
            final Object value4 = item.get("islem");
            String s3;
            if (value4 instanceof String) {
                s3 = (String)value4;
            }
            else {
                s3 = null;
            }
            if (s3 == null) {
                s3 = "";
            }
            final String s4 = s3;
            final Object value5 = item.get("cumle");
            String s5;
            if (value5 instanceof String) {
                s5 = (String)value5;
            }
            else {
                s5 = null;
            }
            if (s5 == null) {
                s5 = "";
            }
            // Missing or non-String kategori, islem and cumle become empty strings, and islem also
            // selects the fifth value, with "ekle" checked before the empty string. For {"zaman":
            // 1500, "islem": "ekle"} the entry gets 1500, "", "ekle" and "".
            entries.add(new GunlukLogEntry(n2, s2, s4, s5, s4.equals("ekle") ? "" : (s4.equals("") ? "" : "")));
        }
        GunlukLogActivity.showWhenAnswered(this.source, this.activity, this.rows, this.entries);
    }

    @Override
    public void onFailure(final Exception ex) {
        // Nothing is added on failure, but showWhenAnswered is still called, so the activity gets
        // the lists as they stand.
        GunlukLogActivity.showWhenAnswered(this.source, this.activity, this.entries, this.rows);
    }
}
