/*
 * Rebuilds the manager's drawer menu from the static route groups and the screen's open sections,
 * and offers a switch to another firm. reload empties the menu container and wires the firm name
 * to chooseCompany. It then builds, for each group, a button per allowed route found by path
 * through find. Each group gets a header and, unless folded, its buttons. The folded groups are
 * read from the "patron" preferences into one set, which every header's listener receives along
 * with those preferences.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Builds the section menu of the manager's drawer again: the groups of PanelRoutes, each page
 * offered when it needs no section or its section is among the open ones (activity.items);
 * folded groups (kapaliGruplar) show their header only.
 */
public final class ScreenReloader {
    private ScreenReloader() {
    }

    public static void reload(PatronActivity activity, String firmaKodu) {
        LinearLayout menu = (LinearLayout) activity.findViewById(R.id.containerMenuBolumler);
        // Nothing is touched when the layout has no such container or the screen is closing.
        if (menu == null || activity.isFinishing()) {
            return;
        }
        // Emptied first, so each reload replaces the previous menu rather than appending to it.
        menu.removeAllViews();
        // The firm name in the header offers the manager's other firms.
        View firmName = activity.findViewById(R.id.txtMenuFirmaAdi);
        if (firmName != null) {
            firmName.setOnClickListener(view -> chooseCompany(activity, firmaKodu));
        }
        View couriers = activity.findViewById(R.id.btnMenuKuryelerListesi);
        if (couriers != null) {
            couriers.setOnClickListener(new ClickDispatcher3(activity, "Kuryeler", new NavItem("kuryeler"), firmaKodu, (byte) 17));
        }
        List sections = activity.items;
        SharedPreferences prefs = activity.getSharedPreferences("patron", 0);
        Set stored = prefs.getStringSet("kapaliGruplar", Collections.emptySet());
        // Copied into a new set, since the set getStringSet returns must not be modified. The
        // header listeners share this copy.
        Set closed = new LinkedHashSet(stored != null ? stored : Collections.emptySet());
        float density = activity.getResources().getDisplayMetrics().density;
        for (Object g : PanelRoutes.routeGroups) {
            RouteGroup group = (RouteGroup) g;
            LinearLayout items = new LinearLayout(activity);
            items.setOrientation(LinearLayout.VERTICAL);
            for (Object p : group.paths) {
                PanelRoute route = find((String) p);
                // Skips a path missing from PanelRoutes.routes and a route whose section isn't
                // open. A route with a null section is always shown.
                if (route == null || (route.section != null && !sections.contains(route.section))) {
                    continue;
                }
                String key = route.key();
                // Uses the route title, else its key capitalized with dashes as spaces
                // ("paket-durum" gives "Paket durum"), else "Ana sayfa" for an empty key.
                String title = route.title.length() != 0 ? route.title : (key.length() != 0 ? capitalize(key) : "Ana sayfa");
                Button button = new Button(activity);
                button.setAllCaps(false);
                button.setText(title);
                button.setOnClickListener(new ClickDispatcher3(activity, title, new NavItem(key), firmaKodu, (byte) 17));
                items.addView(button);
            }
            // A group with no visible route gets neither header nor buttons.
            if (items.getChildCount() == 0) {
                continue;
            }
            boolean folded = closed.contains(group.key);
            String name = group.title.length() != 0 ? group.title : capitalize(group.key);
            // With an empty title and key there is no header to unfold by, so folded is forced
            // false and the buttons always show.
            if (name.length() != 0) {
                TextView header = new TextView(activity);
                header.setText((folded ? "▸ " : "▾ ") + name);
                header.setTextSize(15);
                // Sets 12 dp above and 4 dp below in pixels; at density 2 that is 24 and 8.
                header.setPadding(0, (int) (12 * density), 0, (int) (4 * density));
                header.setOnClickListener(new DispatchClickListener(closed, new GroupItem(group.key), prefs, activity, firmaKodu, (byte) 6));
                menu.addView(header);
            } else {
                folded = false;
            }
            if (!folded) {
                menu.addView(items);
            }
        }
        // Hidden when no group produced anything.
        menu.setVisibility(menu.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /** The firms of the manager's roles (yonetim_rollerim) other than the current one, to switch to. */
    static void chooseCompany(PatronActivity activity, String firmaKodu) {
        // The answer is handled on the main executor, since it may build a dialog.
        ClientProvider.post("yonetim_rollerim", new JSONObject()).addOnSuccessListener(MainExecutor.INSTANCE, answer -> {
            ArrayList firms = new ArrayList();
            if (answer instanceof Map) {
                // Roles come from both the patron and mudur lists. A side that is missing or not a
                // list is skipped, and a role whose durum is "davet" is left out.
                for (String side : new String[]{"patron", "mudur"}) {
                    Object roles = ((Map) answer).get(side);
                    if (!(roles instanceof List)) {
                        continue;
                    }
                    for (Object role : (List) roles) {
                        if (role instanceof Map && !"davet".equals(((Map) role).get("durum"))) {
                            Map firm = new LinkedHashMap();
                            firm.put("kod", ((Map) role).get("firmaKodu"));
                            firm.put("ad", ((Map) role).get("firmaAdi"));
                            firms.add(firm);
                        }
                    }
                }
            }
            // With fewer than two firms there is nothing to choose, and no dialog opens once the
            // screen is closing.
            if (activity.isFinishing() || firms.size() < 2) {
                return;
            }
            ArrayList names = new ArrayList();
            for (Object firm : firms) {
                Object name = ((Map) firm).get("ad");
                // The label is the firm name, or its code when the name is null; String.valueOf
                // turns a null code into "null".
                names.add(String.valueOf(name != null ? name : ((Map) firm).get("kod")));
            }
            // The dialog's positions match the firms list, which the click listener receives with
            // the current code.
            new AlertDialog.Builder(activity).setTitle("Firma değiştir")
                    .setItems((CharSequence[]) names.toArray(new String[0]), new ActionClickListener2(firms, firmaKodu, activity, (byte) 25))
                    .setNegativeButton("Vazgeç", null).show();
        });
    }

    private static PanelRoute find(String path) {
        // Linear search where the first route with an equal path wins.
        for (Object r : PanelRoutes.routes) {
            if (((PanelRoute) r).path.equals(path)) {
                return (PanelRoute) r;
            }
        }
        return null;
    }

    private static String capitalize(String text) {
        // An empty text comes back as is; otherwise only the first character is uppercased and the
        // rest has dashes turned to spaces.
        return text.length() == 0 ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1).replace('-', ' ');
    }
}
