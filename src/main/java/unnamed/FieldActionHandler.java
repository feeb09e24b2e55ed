/*
 * Runs one of seven small callbacks, chosen by the kind byte fixed at construction, each applying
 * the argument p to the captured target. Kinds 0 to 5 handle a category change on a listings
 * screen, a test that a key is absent from a map, a button label, passing an ApiError on as a
 * Notice or to a child listener, and a write into a String array. Any other kind stores a theme
 * string in a preferences editor. Callers must pair each kind with the target and argument types
 * that branch casts to.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FieldActionHandler implements ActionFunction {
    public final byte kind;
    public final Object target;

    public FieldActionHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply2(Object p) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                final PaketIlanlariActivity activity = (PaketIlanlariActivity) target;
                final String category = (String) p;
                final int i0 = PaketIlanlariActivity.DEFAULT_MODE;
                // getClass() throws NullPointerException for a null category, so nothing is saved
                // or rendered; the other branches check p the same way.
                category.getClass();
                // Persist a newly chosen category and re-render the cached listings
                if (activity.pendingCategory == null && !category.equals(activity.category)) {
                    activity.category = category;
                    // Mode 0 is MODE_PRIVATE, and apply() writes asynchronously, so the new
                    // category persists without a blocking commit.
                    activity.getSharedPreferences("paket_ilanlari", 0).edit().putString("kategori", category).apply();
                    activity.updateFilterUi();
                    final List listings = activity.filterList;
                    // Listings may not be loaded yet; when filterList is null, only the filter UI
                    // is refreshed.
                    if (listings != null) {
                        activity.showListings(listings);
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                final Map map = (LinkedHashMap) target;
                final ItemFlags flags = (ItemFlags) p;
                flags.getClass();
                // Returns true when the map has no entry for flags.key: with keys {a, b}, key c
                // gives true and key a gives false.
                return Boolean.valueOf(!map.containsKey(flags.key));
            case 2:
                final TextView view = (Button) target;
                final String code = (String) p;
                final int i = PaketlerimActivity.DEFAULT_MODE;
                code.getClass();
                // For code "A12" the button reads "A12 haritada aç".
                final String str = String.valueOf(code) + " haritada aç";
                view.setText(str);
                return UnitValue.INSTANCE;
            case 3:
                final Listener listener = (Listener) target;
                final ApiError noticeError = (ApiError) p;
                noticeError.getClass();
                // Only the error's message is carried over; the other two Notice arguments are
                // fixed as null and 6.
                listener.onNotice(new Notice(noticeError.message, null, 6));
                return UnitValue.INSTANCE;
            case 4:
                final ChildEventListener childListener = (ChildEventListener) target;
                final ApiError error = (ApiError) p;
                error.getClass();
                childListener.onError(error);
                return UnitValue.INSTANCE;
            case 5:
                final String code2 = (String) p;
                final int i2 = SiparislerActivity.DEFAULT_MODE;
                code2.getClass();
                ((String[]) target)[1] = code2;
                return UnitValue.INSTANCE;
            // Every kind outside 0 to 5 lands here, so an unexpected kind fails on the ThemeConfig
            // cast unless the target happens to match.
            default:
                final ThemeConfig themeConfig = (ThemeConfig) target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) p;
                editor.getClass();
                // Only stages the value under "tema"; the caller owns the editor and must commit
                // or apply it.
                editor.putString("tema", themeConfig.theme);
                return UnitValue.INSTANCE;
        }
    }
}
