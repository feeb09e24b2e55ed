/*
 * Runs once the firm's existing postings have been read. It builds the posting text from the
 * captured form values and stops with a message if an open posting has exactly that text.
 * Otherwise it writes a new map under "ilanlar". After a successful write, the form is cleared and
 * the postings in listings are loaded again; a failed read or write only shows a toast. The
 * constructor just captures values and widgets, and the widgets are read again when onResult runs.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Publishes a job posting under "ilanlar" once the firm's postings are read: the same text may not
 * stand open twice. The form is then cleared and the firm's postings listed again.
 */
public final class PostAdTask implements EventListener {
    public final IlanVerActivity activity;
    public final DataStore store;
    public final String owner;
    public final Spinner profession;
    public final String phone;
    public final String location;
    public final String fee;
    public final String paymentLabel;
    public final double hourlyFee;
    public final double packageFee;
    public final double kmPerPackage;
    public final String schedule;
    public final Switch dailySwitch;
    public final ArrayList vehicleLabels;
    public final Switch fullTimeSwitch;
    public final Switch experienceSwitch;
    public final String city;
    public final String paymentType;
    public final Switch continuousSwitch;
    public final ArrayList days;
    public final ArrayList vehicles;
    public final String ownerType;
    public final EditText noteInput;
    public final List checkBoxes;
    public final ArrayList professions;
    public final RadioGroup workTypeGroup;
    public final Adapter cityRef;
    public final Button cityButton;
    public final Button districtButton;
    public final EditText feeInput;
    public final EditText hourlyFeeInput;
    public final EditText packageFeeInput;
    public final EditText kmInput;
    public final RadioGroup ownerGroup;
    public final LinearLayout listings;

    public PostAdTask(IlanVerActivity activity, DataStore store, String owner, Spinner profession, String phone, String location,
            String fee, String paymentLabel, double hourlyFee, double packageFee, double kmPerPackage, String schedule,
            Switch dailySwitch, ArrayList vehicleLabels, Switch fullTimeSwitch, Switch experienceSwitch, String city,
            String paymentType, Switch continuousSwitch, ArrayList days, ArrayList vehicles, String ownerType,
            EditText noteInput, List checkBoxes, ArrayList professions, RadioGroup workTypeGroup, Adapter cityRef,
            Button cityButton, Button districtButton, EditText feeInput, EditText hourlyFeeInput, EditText packageFeeInput,
            EditText kmInput, RadioGroup ownerGroup, LinearLayout listings) {
        this.activity = activity;
        this.store = store;
        this.owner = owner;
        this.profession = profession;
        this.phone = phone;
        this.location = location;
        this.fee = fee;
        this.paymentLabel = paymentLabel;
        this.hourlyFee = hourlyFee;
        this.packageFee = packageFee;
        this.kmPerPackage = kmPerPackage;
        this.schedule = schedule;
        this.dailySwitch = dailySwitch;
        this.vehicleLabels = vehicleLabels;
        this.fullTimeSwitch = fullTimeSwitch;
        this.experienceSwitch = experienceSwitch;
        this.city = city;
        this.paymentType = paymentType;
        this.continuousSwitch = continuousSwitch;
        this.days = days;
        this.vehicles = vehicles;
        this.ownerType = ownerType;
        this.noteInput = noteInput;
        this.checkBoxes = checkBoxes;
        this.professions = professions;
        this.workTypeGroup = workTypeGroup;
        this.cityRef = cityRef;
        this.cityButton = cityButton;
        this.districtButton = districtButton;
        this.feeInput = feeInput;
        this.hourlyFeeInput = hourlyFeeInput;
        this.packageFeeInput = packageFeeInput;
        this.kmInput = kmInput;
        this.ownerGroup = ownerGroup;
        this.listings = listings;
    }

    // The posting's text as couriers read it.
    public static String adText(String profession, String firm, String location, String fee, String paymentLabel, String schedule,
            List vehicleLabels, String phone) {
        // Builds the lines in a fixed order. For example, profession "Kurye", an empty firm,
        // location "Merkez", fee "100", an empty label, schedule "Tam gün", no vehicles and phone
        // "555" give "Kurye aranıyor\nBölge: Merkez\nÜcret: 100\nÇalışma: Tam gün\nTel: 555".
        // paymentLabel and vehicleLabels must not be null.
        StringBuilder text = new StringBuilder(profession).append(" aranıyor");
        if (firm != null && !firm.isEmpty()) text.append(" – ").append(firm);
        text.append("\nBölge: ").append(location);
        text.append("\nÜcret: ").append(fee);
        if (!paymentLabel.isEmpty()) text.append(" (").append(paymentLabel).append(')');
        text.append("\nÇalışma: ").append(schedule);
        // The cast is unchecked, so a non-text element fails here at runtime.
        if (!vehicleLabels.isEmpty()) text.append("\nAraç: ").append(String.join(", ", (List<String>) vehicleLabels));
        // This text also serves as the duplicate key in onResult, so any change to its format
        // changes what counts as the same posting.
        return text.append("\nTel: ").append(phone).toString();
    }

    @Override
    public final void onResult(Assignment snapshot) {
        int position = profession.getSelectedItemPosition();
        // Any position outside the list, including -1 when nothing is selected, falls back to
        // "Kurye".
        String job = position >= 0 && position < professions.size() ? (String) professions.get(position) : "Kurye";
        // The firm name comes from the "patron" preferences. When it is missing, the empty default
        // makes adText leave out the firm.
        String firm = activity.getSharedPreferences("patron", 0).getString("firmaAdi", "");
        String text = adText(job, firm, location, fee, paymentLabel, schedule, vehicleLabels, phone);
        for (Assignment ad : snapshot.children()) {
            // A posting counts as open unless "aktif" is explicitly false, so one with no flag
            // also blocks a new post. The text must match exactly.
            if (!Boolean.FALSE.equals(ad.child("aktif").getValue(Boolean.class)) && text.equals(ad.child("ilanMetni").getValue(String.class))) {
                Toast.makeText(activity, "Bu ilan zaten yayında", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int workType = workTypeGroup.getCheckedRadioButtonId();
        // Radio id 4002 maps to "esnaf" and 4003 to "sigortali". Any other id, including -1 when
        // none is checked, means "farketmez".
        String calisma = workType == 4002 ? "esnaf" : workType == 4003 ? "sigortali" : "farketmez";
        LinkedHashMap ad = new LinkedHashMap();
        ad.put("firmaKodu", owner);
        ad.put("firmaAdi", firm);
        ad.put("meslek", job);
        ad.put("il", city);
        // These are copies, so the posting does not share the activity's lists that clearForm
        // later empties.
        ad.put("ilceler", new ArrayList(activity.selectedDistricts));
        ad.put("mahalleler", new ArrayList(activity.selectedNeighborhoods));
        ad.put("ucret", fee);
        // Only digits and commas are kept, and then each comma becomes a dot; for example,
        // "1.250,50 TL" gives "1250.50", which is 1250.5. When the parser returns null, 0.0 is
        // stored.
        Double amount = NumberParser.toDoubleOrNull(fee.replaceAll("[^0-9,]", "").replace(',', '.'));
        ad.put("ucretSayisal", amount != null ? amount : 0.0);
        ad.put("hakedisTuru", paymentType);
        ad.put("saatlikUcret", hourlyFee);
        ad.put("paketBasiUcret", packageFee);
        ad.put("kmBasinaPaket", kmPerPackage);
        ad.put("surekli", continuousSwitch.isChecked());
        ad.put("gunler", new ArrayList(days));
        ad.put("saatler", activity.startTime + "-" + activity.endTime);
        ad.put("gunlukIs", dailySwitch.isChecked());
        ad.put("tamZamanli", fullTimeSwitch.isChecked());
        ad.put("deneyimSarti", experienceSwitch.isChecked());
        ad.put("calismaSekli", calisma);
        // This is true only when the work type is "sigortali".
        ad.put("sgkVar", calisma.equals("sigortali"));
        ad.put("aracTurleri", new ArrayList(vehicles));
        ad.put("aracSahibi", ownerType);
        String note = noteInput.getText().toString().trim();
        // The key is left out entirely when the note is blank.
        if (!note.isEmpty()) ad.put("ekAciklama", note);
        ad.put("telefon", phone);
        ad.put("ilanMetni", text);
        ad.put("aktif", true);
        // The time is the device clock in milliseconds.
        ad.put("zaman", System.currentTimeMillis());
        store.child("ilanlar").push().setValue(ad)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    Toast.makeText(activity, "İlan yayınlandı", Toast.LENGTH_SHORT).show();
                    // The form is cleared and the list reloaded only after a successful write.
                    // After a failure, the form keeps its values so the user can post again.
                    clearForm();
                    activity.loadListings(listings);
                })
                .addOnFailureListener(MainExecutor.INSTANCE, e -> Toast.makeText(activity, "İlan verilemedi: " + ErrorMessages.describe(e), Toast.LENGTH_LONG).show());
    }

    private void clearForm() {
        // Only these widgets are reset. The profession spinner, the work type group and the daily,
        // full-time and experience switches keep their state.
        for (Object box : checkBoxes) ((CheckBox) box).setChecked(false);
        for (EditText input : new EditText[]{feeInput, hourlyFeeInput, packageFeeInput, kmInput, noteInput}) input.setText("");
        continuousSwitch.setChecked(false);
        ownerGroup.clearCheck();
        // The city is reset to empty, and the district button stays disabled until a city is
        // chosen again.
        cityRef.value = "";
        cityButton.setText("İl Seç");
        districtButton.setEnabled(false);
        districtButton.setText("İlçe Seç");
        activity.selectedDistricts.clear();
        activity.selectedNeighborhoods.clear();
        // Both are refreshed after the lists are emptied, so the button and the preview show the
        // cleared selection.
        activity.refreshDistrictButton();
        activity.refreshPreview();
    }

    @Override
    public final void handle(ApiError error) {
        // The read of existing postings failed, so nothing is written.
        Toast.makeText(activity, "İlanlarınız okunamadı: " + ErrorMessages.getTranslatedMessage(error), Toast.LENGTH_LONG).show();
    }
}
