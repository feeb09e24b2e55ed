package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

/**
 * Tag 0: a product's contents or extras changed in its edit dialog, so the description made from
 * them is shown again. Tag 4: "＋ Ürün ekle" on a WhatsApp order, a line for the product picked.
 */
public final class AddItemListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public AddItemListener(TextView description, UrunlerActivity activity, ExerciseItem item) {
        this.first = description;
        this.second = activity;
        this.third = item;
        this.kind = 0;
    }

    public AddItemListener(WhatsAppActivity activity, OrderGroup group, byte kind) {
        this.first = activity;
        this.second = group;
        this.third = null;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                String description = UrunlerActivity.buildDescription((ExerciseItem) this.third);
                ((TextView) this.first).setText(description.length() == 0 ? "İçerik ekleyince burada görünür." : description);
                break;
            }
            case 4: {
                WhatsAppActivity activity = (WhatsAppActivity) this.first;
                activity.showProductPicker(new UiTask(this.second, activity, (byte) 19), "Ürün ekle");
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
