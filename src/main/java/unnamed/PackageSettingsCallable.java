/*
 * Validates the payment-scheme form of an AyarlarActivity and saves it to the firm's document.
 * execute reads the selected scheme name from adapter.value and parses only the fields that scheme
 * uses; on any missing or out-of-range value it shows a message and stops without writing. A valid
 * form becomes a map whose first entry records the scheme name, followed by its amounts and the
 * iptalDahil checkbox state. The map is saved under hakedisDuzeniEsnaf or hakedisDuzeni depending
 * on esnafMode, with success and failure handlers attached to the returned task, and every path
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class PackageSettingsCallable implements NoArgFunction {
    public final Adapter adapter;
    public final EditText saatlikUcretField;
    public final EditText saatlikKmField;
    public final EditText saatlikPaketField;
    public final AyarlarActivity activity;
    public final CheckBox ivkCheckBox;
    public final EditText sadecePaketBasiField;
    public final EditText aylikBasiField;
    public final EditText aylikUcretField;
    public final EditText maasField;
    /**
     * Selects which document key the scheme is written to; it does not change validation.
     */
    public final boolean esnafMode;

    public PackageSettingsCallable(Adapter adapter, EditText saatlikUcretField, EditText saatlikKmField, EditText saatlikPaketField, AyarlarActivity activity, CheckBox ivkCheckBox, EditText sadecePaketBasiField, EditText aylikBasiField, EditText aylikUcretField, EditText maasField, boolean esnafMode) {
        this.adapter = adapter;
        this.saatlikUcretField = saatlikUcretField;
        this.saatlikKmField = saatlikKmField;
        this.saatlikPaketField = saatlikPaketField;
        this.activity = activity;
        this.ivkCheckBox = ivkCheckBox;
        this.sadecePaketBasiField = sadecePaketBasiField;
        this.aylikBasiField = aylikBasiField;
        this.aylikUcretField = aylikUcretField;
        this.maasField = maasField;
        this.esnafMode = esnafMode;
    }

    @Override // unnamed.NoArgFunction
    public final Object execute() {
        int marker = AyarlarActivity.CLASS_MARKER;
        UnitValue unit = UnitValue.INSTANCE;
        String str = (String) this.adapter.value;
        AyarlarActivity ayarlarActivity = this.activity;
        // A null selection, like an unrecognised one, only shows the choose-an-option message.
        if (str != null) {
            CompoundButton checkBox = this.ivkCheckBox;
            Map settings;
            // Because the switch is on hashCode and each case then checks equals, a different
            // string that shares one of these hashes still ends at the choose-an-option message.
            switch (str.hashCode()) {
                case -1659586483:
                    if (!str.equals("sadecePaketBasi")) {
                        ayarlarActivity.showMessage("Bir seçenek işaretleyin.");
                        return unit;
                    }
                    // A null result from parseDouble is treated as an unfilled field and blocks
                    // saving.
                    Double paketBasi = AyarlarActivity.parseDouble(this.sadecePaketBasiField);
                    if (paketBasi == null) {
                        ayarlarActivity.showMessage("Paket başı ücreti girin.");
                        return unit;
                    }
                    KeyValue[] sadeceValues = new KeyValue[3];
                    sadeceValues[0] = new KeyValue("", "sadecePaketBasi");
                    sadeceValues[1] = new KeyValue("paketBasiUcret", paketBasi);
                    sadeceValues[2] = new KeyValue("iptalDahil", Boolean.valueOf(checkBox.isChecked()));
                    settings = MapFactory.mapOf(sadeceValues);
                    break;
                case -1242643106:
                    if (!str.equals("saatlikPaketKm")) {
                        ayarlarActivity.showMessage("Bir seçenek işaretleyin.");
                        return unit;
                    }
                    Double saatlikUcret = AyarlarActivity.parseDouble(this.saatlikUcretField);
                    // The value read from saatlikKmField is stored under paketBasiUcret, and the
                    // one from saatlikPaketField under kmBasinaPaket.
                    Double saatlikPaketBasi = AyarlarActivity.parseDouble(this.saatlikKmField);
                    Double kmBasinaPaket = AyarlarActivity.parseDouble(this.saatlikPaketField);
                    // All three hourly fields are required; a single null rejects the whole form
                    // with one message.
                    if (saatlikUcret == null || saatlikPaketBasi == null || kmBasinaPaket == null) {
                        ayarlarActivity.showMessage("Tüm alanları doldurun.");
                        return unit;
                    }
                    KeyValue[] saatlikValues = new KeyValue[5];
                    saatlikValues[0] = new KeyValue("", "saatlikPaketKm");
                    saatlikValues[1] = new KeyValue("saatlikUcret", saatlikUcret);
                    saatlikValues[2] = new KeyValue("paketBasiUcret", saatlikPaketBasi);
                    saatlikValues[3] = new KeyValue("kmBasinaPaket", kmBasinaPaket);
                    saatlikValues[4] = new KeyValue("iptalDahil", Boolean.valueOf(checkBox.isChecked()));
                    settings = MapFactory.mapOf(saatlikValues);
                    break;
                case 1026810504:
                    if (!str.equals("aylikPaketBasi")) {
                        ayarlarActivity.showMessage("Bir seçenek işaretleyin.");
                        return unit;
                    }
                    Double gunValue = AyarlarActivity.parseDouble(this.aylikBasiField);
                    // The day is truncated toward zero before the range check, so 31.9 is checked
                    // as 31 and 0.5 as 0.
                    Integer sifirlamaGunu = gunValue != null ? Integer.valueOf((int) gunValue.doubleValue()) : null;
                    Double aylikUcret = AyarlarActivity.parseDouble(this.aylikUcretField);
                    // Rejects a missing day, a day outside NumberRange(1, 31, 1), or a missing
                    // per-package fee; the salary field is not checked here.
                    if (sifirlamaGunu == null || !new NumberRange(1, 31, 1).contains(sifirlamaGunu) || aylikUcret == null) {
                        ayarlarActivity.showMessage("Sıfırlama günü 1-31 arası olmalı, paket başı ücreti girin.");
                        return unit;
                    }
                    KeyValue tipValue = new KeyValue("", "aylikPaketBasi");
                    KeyValue gunEntry = new KeyValue("sifirlamaGunu", sifirlamaGunu);
                    KeyValue ucretEntry = new KeyValue("paketBasiUcret", aylikUcret);
                    Double maasValue = AyarlarActivity.parseDouble(this.maasField);
                    // The salary is optional: a null parse result is saved as 0.0 instead of
                    // blocking the form.
                    double maas = maasValue != null ? maasValue.doubleValue() : 0.0d;
                    KeyValue[] aylikValues = new KeyValue[5];
                    aylikValues[0] = tipValue;
                    aylikValues[1] = gunEntry;
                    aylikValues[2] = ucretEntry;
                    aylikValues[3] = new KeyValue("maas", Double.valueOf(maas));
                    aylikValues[4] = new KeyValue("iptalDahil", Boolean.valueOf(checkBox.isChecked()));
                    settings = MapFactory.mapOf(aylikValues);
                    break;
                default:
                    ayarlarActivity.showMessage("Bir seçenek işaretleyin.");
                    return unit;
            }
            // Stores the chosen scheme in the firm's document under firmalar/<id>.
            ArrayList firmalarPath = PathSegments.split("firmalar");
            ArrayList basePath = ListUtils3.concat(EmptyList.INSTANCE, firmalarPath);
            String firmaId = ayarlarActivity.getFirmaId();
            DocumentRef documentRef = new DocumentRef(ListUtils3.concat(basePath, PathSegments.split(firmaId)), null);
            // The update has one entry whose value is the whole scheme map, so all three schemes
            // are stored under the same key and told apart by their first entry.
            Map update = Collections.singletonMap(this.esnafMode ? "hakedisDuzeniEsnaf" : "hakedisDuzeni", settings);
            Task2 task = documentRef.save(update);
            // The success handler, ActionHandler2 kind 21 wrapped in ErrorHandler kind 24, runs on
            // MainExecutor.INSTANCE; the failure handler is FailureHandler kind 22, registered
            // without an executor.
            ErrorHandler errorHandler = new ErrorHandler(new ActionHandler2(ayarlarActivity, (byte) 21), (byte) 24);
            task.addSuccessListener(MainExecutor.INSTANCE, errorHandler);
            task.addFailureListener(new FailureHandler(ayarlarActivity, (byte) 22));
            // Returns as soon as the save is started; its outcome is reported only through the
            // handlers.
            return unit;
        } else {
            ayarlarActivity.showMessage("Bir seçenek işaretleyin.");
            return unit;
        }
    }
}
