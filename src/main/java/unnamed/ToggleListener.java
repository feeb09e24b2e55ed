package unnamed;

import android.view.View;

/** Click listeners that show or hide something; the tag picks what. */
public final class ToggleListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ToggleListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // "WhatsApp numarası: Siteniz ›": the number is set on the site screen.
                com.ixnolia.yonetici.WhatsAppActivity activity = (com.ixnolia.yonetici.WhatsAppActivity) this.target;
                activity.openActivity(com.ixnolia.yonetici.SiteActivity.class, "Siteniz");
                return;
            }
            case 1: {
                // The orders handled in the last 24 hours open and close.
                com.ixnolia.yonetici.WhatsAppActivity activity = (com.ixnolia.yonetici.WhatsAppActivity) this.target;
                activity.showProcessed = !activity.showProcessed;
                activity.renderContent();
                return;
            }
            case 3: {
                // A history card's details open and close.
                View details = (View) this.target;
                details.setVisibility(details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
