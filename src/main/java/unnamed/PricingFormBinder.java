/*
 * Fills a pricing form from a loaded record. The "" child selects one of three pricing modes; that
 * mode checks the matching radio button and decides which field receives the per-packet fee. Each
 * other child fills one field only when present, except the cancelled-orders switch, which is set
 * on every load. Errors reported through handle leave the form untouched.
 */
package unnamed;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

public final class PricingFormBinder implements ResultListener2 {
    public final RadioButton hourlyPerKmRadio;
    public final RadioButton flatPacketRadio;
    public final RadioButton monthlyPacketRadio;
    public final Switch includeCancelledSwitch;
    public final EditText hourlyFeeField;
    public final EditText perKmPacketField;
    public final EditText flatPacketFeeField;
    public final EditText monthlyPacketFeeField;
    public final EditText kmPerPacketField;
    public final EditText resetDayField;
    public final EditText netSalaryField;

    public PricingFormBinder(RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, Switch cancelledSwitch, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, EditText editText7) {
        this.hourlyPerKmRadio = radioButton;
        this.flatPacketRadio = radioButton2;
        this.monthlyPacketRadio = radioButton3;
        this.includeCancelledSwitch = cancelledSwitch;
        this.hourlyFeeField = editText;
        this.perKmPacketField = editText2;
        this.flatPacketFeeField = editText3;
        this.monthlyPacketFeeField = editText4;
        this.kmPerPacketField = editText5;
        this.resetDayField = editText6;
        this.netSalaryField = editText7;
    }

    @Override
    public final void handle(ApiError apiError) {
    }

    @Override
    public final void onResult(Assignment assignment) {
        Boolean bool;
        String str = (String) assignment.child("").getValue(String.class);
        // A missing mode becomes "", which matches none of the three names, so no radio button is
        // checked and paketBasiUcret is dropped.
        if (str == null) {
            str = "";
        }
        // Each hash test is confirmed with equals against its literal, so only the exact strings
        // "aylikPaketBasi", "saatlikPaketKm" and "sadecePaketBasi" select a radio button.
        int hashCode = str.hashCode();
        if (hashCode != -1659586483) {
            if (hashCode != -1242643106) {
                if (hashCode == 1026810504 && str.equals("aylikPaketBasi")) {
                    this.monthlyPacketRadio.setChecked(true);
                }
            } else if (str.equals("saatlikPaketKm")) {
                this.hourlyPerKmRadio.setChecked(true);
            }
        } else if (str.equals("sadecePaketBasi")) {
            this.flatPacketRadio.setChecked(true);
        }
        Double d = (Double) assignment.child("saatlikUcret").getValue(Double.TYPE);
        if (d != null) {
            // Numbers are shown with String.valueOf, so a stored 25 appears as "25.0".
            this.hourlyFeeField.setText(String.valueOf(d.doubleValue()));
        }
        Double d2 = (Double) assignment.child("paketBasiUcret").getValue(Double.TYPE);
        if (d2 != null) {
            double doubleValue = d2.doubleValue();
            // The per-packet fee goes to the field for the current mode: the same 40 lands in
            // perKmPacketField under "saatlikPaketKm" but in flatPacketFeeField under
            // "sadecePaketBasi".
            int hashCode2 = str.hashCode();
            if (hashCode2 != -1659586483) {
                if (hashCode2 != -1242643106) {
                    if (hashCode2 == 1026810504 && str.equals("aylikPaketBasi")) {
                        this.monthlyPacketFeeField.setText(String.valueOf(doubleValue));
                    }
                } else if (str.equals("saatlikPaketKm")) {
                    this.perKmPacketField.setText(String.valueOf(doubleValue));
                }
            } else if (str.equals("sadecePaketBasi")) {
                this.flatPacketFeeField.setText(String.valueOf(doubleValue));
            }
        }
        Double d3 = (Double) assignment.child("kmBasinaPaket").getValue(Double.TYPE);
        if (d3 != null) {
            this.kmPerPacketField.setText(String.valueOf(d3.doubleValue()));
        }
        Integer num = (Integer) assignment.child("sifirlamaGunu").getValue(Integer.TYPE);
        if (num != null) {
            // The reset day is read as an Integer, so it shows without a decimal, for example
            // "15".
            this.resetDayField.setText(String.valueOf(num.intValue()));
        }
        Double d4 = (Double) assignment.child("maas").getValue(Double.TYPE);
        if (d4 != null) {
            this.netSalaryField.setText(String.valueOf(d4.doubleValue()));
        }
        // A missing iptalDahil counts as false, so the switch is set on every load instead of
        // keeping its previous state.
        Boolean bool2 = (Boolean) assignment.child("iptalDahil").getValue(Boolean.TYPE);
        if (bool2 != null) {
            bool = bool2;
        } else {
            bool = false;
        }
        this.includeCancelledSwitch.setChecked(bool.booleanValue());
    }
}
