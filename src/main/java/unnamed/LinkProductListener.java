package unnamed;

import com.ixnolia.yonetici.WhatsAppActivity;

/**
 * A phrase of a WhatsApp order that no product matched: tied to the product picked (the line
 * carries the phrase, so approving teaches it), or ignored.
 */
public final class LinkProductListener implements Task {
    public final WhatsAppActivity activity;
    public final String phrase;
    public final OrderGroup group;
    public final boolean link;

    public LinkProductListener(WhatsAppActivity activity, String phrase, OrderGroup group) {
        this.activity = activity;
        this.phrase = phrase;
        this.group = group;
        this.link = true;
    }

    public LinkProductListener(OrderGroup group, String phrase, WhatsAppActivity activity) {
        this.activity = activity;
        this.phrase = phrase;
        this.group = group;
        this.link = false;
    }

    @Override
    public final Object execute() {
        if (this.link) {
            this.activity.showProductPicker(new ActionHandler3(this.group, this.activity, this.phrase, (byte) 18), "\"" + this.phrase + "\" hangi ürün?");
        } else {
            this.group.unmatched.remove(this.phrase);
            this.activity.renderContent();
        }
        return UnitValue.INSTANCE;
    }
}
