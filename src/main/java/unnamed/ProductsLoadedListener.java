package unnamed;

import java.util.Map;

/** Kind 1: the firm's products arrived (firma_urunleri); the product search looks them up from now on. */
public final class ProductsLoadedListener implements SuccessCallback {
    public final Adapter catalog;
    public final byte kind;

    public ProductsLoadedListener(Adapter catalog, byte kind) {
        this.catalog = catalog;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                this.catalog.value = com.ixnolia.yonetici.ManagerUtils.toMapList(result instanceof Map ? ((Map) result).get("urunler") : result);
                return;
        }
    }
}
