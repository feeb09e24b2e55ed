package unnamed;

import android.view.View;

import java.util.List;

/** Kind 1: a form's choice of entry type; the invoice fields show only for an incoming invoice. */
public final class SelectionHandler implements ActionFunction {
    public final byte kind;
    public final List views;

    public SelectionHandler(List views, byte kind) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final Object apply2(Object selected) {
        switch (kind) {
            case 1:
                for (Object view : views) {
                    ((View) view).setVisibility("fatura".equals(selected) ? View.VISIBLE : View.GONE);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
