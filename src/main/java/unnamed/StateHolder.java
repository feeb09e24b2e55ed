package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.ManagerUtils;

import org.json.JSONArray;

import java.util.Map;

/**
 * The customer part of a sale at the till: the customer found by phone or name (musteri_bul),
 * joining the loyalty programme (musteri_sadakati), using the points or gift, a coupon code, the
 * discount the server computes for the items (indirim_onizle), and the cash handed over with the
 * change. It draws itself into {@link #view}.
 */
public final class StateHolder {
    public final BaseActivity activity;
    // The firm ("f") and the register ("kasa") the sale belongs to.
    public final String customerId;
    public int cashBox;
    public JSONArray items;
    public double total;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinearLayout view;
    public final Bar discountBar;

    public String query = "";
    public String etiket = "";
    public PhotoTask pendingTask;
    public Map data;
    public Object selected;
    public String phone = "";
    public String code = "";
    public String coupon = "";
    public int points;
    public boolean gift;
    public boolean flag;
    public double amount;
    public double discount;
    public String errorMessage = "";

    private final EditText search;
    private final EditText couponInput;
    private final EditText cash;
    private final TextView customerLine;
    private final Button join;
    private final CheckBox usePoints;
    private final TextView payLine;
    private final TextView errorLine;
    private String previewed;

    /** A line showing the discount. */
    public static final class Bar {
        public final TextView view;

        public Bar(TextView view) {
            this.view = view;
        }

        public void setValue(double value) {
            view.setText(value > 0 ? "İndirim: −" + ManagerUtils.formatMoney(value) : "");
        }
    }

    public StateHolder(BaseActivity activity, String customerId, int cashBox, JSONArray items, double total) {
        this.activity = activity;
        this.customerId = customerId;
        this.cashBox = cashBox;
        this.items = items;
        this.total = total;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        search = new EditText(activity);
        search.setHint("Müşteri telefonu ya da adı (isteğe bağlı)");
        search.addTextChangedListener(new FieldWatcher(this, (byte) 1));
        view.addView(search);
        customerLine = activity.createLabel("", 14.0f, 0xFF374151, false);
        join = activity.createButton("Sadakat programına kaydet", null, (Object) null);
        join.setOnClickListener(v -> {
            new TaskRunner3(this, phone, (byte) 25).run();
            // The customer is looked up again once the server has taken the sign-up.
            handler.postDelayed(new PhotoTask(this, query, (byte) 25), 800L);
        });
        view.addView(activity.createRow(customerLine, join));
        usePoints = new CheckBox(activity);
        usePoints.setText("Puan / hediye kullan");
        usePoints.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 10));
        view.addView(usePoints);
        couponInput = new EditText(activity);
        couponInput.setHint("Kupon kodu");
        couponInput.addTextChangedListener(new FieldWatcher(this, (byte) 2));
        view.addView(couponInput);
        TextView bar = activity.createLabel("", 14.0f, 0xFF047857, true);
        discountBar = new Bar(bar);
        view.addView(bar);
        cash = new EditText(activity);
        cash.setHint("Alınan nakit (para üstü için)");
        cash.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        cash.addTextChangedListener(new FieldWatcher(this, (byte) 0));
        view.addView(cash);
        payLine = activity.createLabel("", 16.0f, 0xFF111827, true);
        view.addView(payLine);
        errorLine = activity.createLabel("", 13.0f, 0xFFB91C1C, false);
        view.addView(errorLine);
        render();
        refresh();
    }

    /** Starts over for another sale: its items and total, nothing typed yet. */
    public final void prepare(JSONArray items, double total) {
        this.items = items;
        this.total = total;
        search.setText("");
        couponInput.setText("");
        cash.setText("");
        selected = null;
        data = null;
        discount = 0;
        discountBar.setValue(0);
        errorMessage = "";
        previewed = null;
        usePoints.setChecked(false);
        if (view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
        render();
        refresh();
    }

    public final boolean hasPhone() {
        return phone != null && phone.replaceAll("\\D", "").length() >= 10;
    }

    // A search needs three letters or four digits.
    public final boolean isSearchable() {
        String text = query.trim();
        return text.replaceAll("\\D", "").length() >= 4 || text.length() >= 3;
    }

    public final void reset() {
        data = null;
        phone = query.replaceAll("\\D", "");
        usePoints.setChecked(false);
        flag = false;
        render();
    }

    // Takes the customer from the search answer.
    public final void guncelle() {
        Map customer = data != null && data.get("musteri") instanceof Map ? (Map) data.get("musteri") : null;
        selected = customer;
        phone = customer != null ? String.valueOf(customer.get("telefon")) : query.replaceAll("\\D", "");
        update();
    }

    // The customer's line and whether points can be used.
    public final void render() {
        Map customer = selected instanceof Map ? (Map) selected : null;
        if (customer != null) {
            customerLine.setText(customer.get("ad") + " · " + customer.get("telefon") + " · "
                    + (int) ManagerUtils.toDouble(customer.get("puan")) + " puan"
                    + (Boolean.TRUE.equals(customer.get("hediye")) ? " · hediye hakkı var" : ""));
        } else {
            customerLine.setText(isSearchable() && data != null ? "Kayıtlı müşteri yok." : "");
        }
        join.setVisibility(customer == null && hasPhone() ? android.view.View.VISIBLE : android.view.View.GONE);
        usePoints.setVisibility(customer != null ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    // The loyalty choice changed: the points and gift to use follow it.
    public final void update() {
        Map customer = selected instanceof Map ? (Map) selected : null;
        points = flag && customer != null ? (int) ManagerUtils.toDouble(customer.get("puan")) : 0;
        gift = flag && customer != null && Boolean.TRUE.equals(customer.get("hediye"));
        refresh();
    }

    /** What is to be paid and the change; asks the server for the discount when its inputs changed. */
    public final void refresh() {
        coupon = code;
        String key = items + "|" + (hasPhone() ? phone : "") + "|" + coupon + "|" + points + "|" + gift;
        if (!key.equals(previewed) && items != null && items.length() > 0) {
            previewed = key;
            new TaskRunner3(this, items, (byte) 26).run();
        }
        double payable = Math.max(0, total - discount);
        StringBuilder text = new StringBuilder("Ödenecek: ").append(ManagerUtils.formatMoney(payable));
        if (amount > 0) text.append("   Para üstü: ").append(ManagerUtils.formatMoney(Math.max(0, amount - payable)));
        payLine.setText(text);
        errorLine.setText(errorMessage);
    }

    public final double payable() {
        return Math.max(0, total - discount);
    }
}
