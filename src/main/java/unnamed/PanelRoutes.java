package unnamed;

import java.util.List;

/**
 * Static tables for the business panel's navigation. routes lists each panel page as a PanelRoute
 * with a number, a path, a label and a key. Every entry with 8 carries a key, and the entries with
 * 12 or 4 carry null. routeGroups sorts the same 26 paths into five groups, each with an id and a
 * label. Every path appears in exactly one group, in the same order as in routes.
 */
public abstract class PanelRoutes {
    public static final List routes;
    public static final List routeGroups;

    static {
        // The list order here is the panel's page order; a new page needs an entry here and its
        // path added to one of the groups below.
        List allRoutes = ao.c(new PanelRoute[]{new PanelRoute(12, "/panel", "", null), new PanelRoute(8, "/panel/siparisler", "Siparişler", "siparisler"), new PanelRoute(8, "/panel/mutfak", "Mutfak", "siparisler"), new PanelRoute(12, "/panel/rezerve", "Rezerve", null), new PanelRoute(8, "/panel/masalar", "Masalar", "masa"), new PanelRoute(8, "/panel/urunler", "", "urunler"), new PanelRoute(12, "/panel/site", "Siteniz", null), new PanelRoute(8, "/panel/whatsapp", "WhatsApp", "whatsapp"), new PanelRoute(12, "/panel/paketler", "", null), new PanelRoute(12, "/panel/dagitim", "", null), new PanelRoute(12, "/panel/kuryeler", "Kuryeler", null), new PanelRoute(12, "/panel/ortak-havuz", "Firmalar", null), new PanelRoute(4, "/panel/havuzlar", "Havuzlar", null), new PanelRoute(12, "/panel/mesai-plani", "Mesai planı", null), new PanelRoute(8, "/panel/calisanlar", "", "calisanlar"), new PanelRoute(12, "/panel/performans", "Performans", null), new PanelRoute(12, "/panel/ilan", "", null), new PanelRoute(8, "/panel/stok", "Stok", "stok"), new PanelRoute(8, "/panel/muhasebe", "Muhasebe", "muhasebe"), new PanelRoute(8, "/panel/araclar", "Araçlar", "araclar"), new PanelRoute(8, "/panel/makineler", "Makineler", "makineler"), new PanelRoute(8, "/panel/kiralama", "Kiralama", "kiralama"), new PanelRoute(12, "/panel/gecmis", "", null), new PanelRoute(12, "/panel/asistan", "Asistan", null), new PanelRoute(12, "/panel/ayarlar", "Ayarlar", null), new PanelRoute(12, "/panel/hareketler", "Hareketler", null)});
        routes = allRoutes;
        // Groups refer to pages only by path string, so a renamed path must be changed in both
        // lists or the group loses that page.
        routeGroups = ao.c(new RouteGroup[]{new RouteGroup("satis", "", ao.c(new String[]{"/panel", "/panel/siparisler", "/panel/mutfak", "/panel/rezerve", "/panel/masalar", "/panel/urunler", "/panel/site", "/panel/whatsapp"})), new RouteGroup("teslimat", "Teslimat", ao.c(new String[]{"/panel/paketler", "/panel/dagitim", "/panel/kuryeler", "/panel/ortak-havuz", "/panel/havuzlar"})), new RouteGroup("", "", ao.c(new String[]{"/panel/mesai-plani", "/panel/calisanlar", "/panel/performans", "/panel/ilan"})), new RouteGroup("stok", "Stok ve muhasebe", ao.c(new String[]{"/panel/stok", "/panel/muhasebe", "/panel/araclar", "/panel/makineler", "/panel/kiralama"})), new RouteGroup("isletme", "", ao.c(new String[]{"/panel/gecmis", "/panel/asistan", "/panel/ayarlar", "/panel/hareketler"}))});
    }
}
