/*
 * Builds a JSON request from the vehicle dialog's inputs when its button is pressed and sends it
 * as arac_kaydet through ApiClient2. The reply goes to AraclarimCallback, in mode 5 on
 * MainExecutor for success and mode 6 for failure. The spinners index into the parallel lists
 * itemses and yakitlar, so each list must follow its spinner's item order.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnolia.kurye.AraclarimActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class VehicleSaveClickListener implements DialogInterface.OnClickListener {
    public final List itemses;
    public final EditText muayene;
    public final EditText vmarka;
    public final EditText vmodel;
    public final Map ozet;
    public final EditText vox1;
    public final EditText vox2;
    public final EditText vox3;
    public final EditText vox4;
    public final AraclarimActivity self;
    public final Spinner sp;
    public final Spinner spOxel;
    public final List yakitlar;

    public VehicleSaveClickListener(final EditText vmarka, final EditText vmodel, final EditText vox1, final List itemses, final Spinner sp, final List yakitlar, final Spinner spOxel, final EditText muayene, final EditText vox2, final EditText vox3, final EditText vox4, final Map ozet, final AraclarimActivity self) {
        this.vmarka = vmarka;
        this.vmodel = vmodel;
        this.vox1 = vox1;
        this.itemses = itemses;
        this.sp = sp;
        this.yakitlar = yakitlar;
        this.spOxel = spOxel;
        this.muayene = muayene;
        this.vox2 = vox2;
        this.vox3 = vox3;
        this.vox4 = vox4;
        this.ozet = ozet;
        this.self = self;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            int i = AraclarimActivity.DEFAULT_MODE;
            // Each EditText goes under the key written beside it, not one matching its field name:
            // vmarka is stored as plaka, vmodel as marka and vox1 as model.
            JSONObject joPut = FormHelpers.putText(this.vmarka, new JSONObject(), "plaka");
            joPut = FormHelpers.putText(this.vmodel, joPut, "marka");
            joPut = FormHelpers.putText(this.vox1, joPut, "model");
            // getSelectedItemPosition returns -1 when nothing is selected, and List.get(-1) then
            // throws, which the catch below passes on.
            joPut = joPut.put("", ((KeyValue) this.itemses.get(this.sp.getSelectedItemPosition())).value);
            joPut = joPut.put("yakit", ((KeyValue) this.yakitlar.get(this.spOxel.getSelectedItemPosition())).value);
            joPut = FormHelpers.putText(this.muayene, joPut, "");
            joPut = FormHelpers.putText(this.vox2, joPut, "muayene");
            joPut = FormHelpers.putText(this.vox3, joPut, "sigorta");
            joPut = FormHelpers.putText(this.vox4, joPut, "bakimKm");
            // A missing map or a non-numeric entry is sent as JSONObject.NULL; a number is sent as
            // its long value, so 12.7 becomes 12.
            Object saved = this.ozet != null ? this.ozet.get("") : null;
            Number number = saved instanceof Number ? (Number) saved : null;
            JSONObject dTut = new JSONObject().put("", JSONObject.NULL)
                    .put("", number != null ? Long.valueOf(number.longValue()) : JSONObject.NULL)
                    .put("", joPut);
            Task2 task = ApiClient2.call("arac_kaydet", dTut);
            AraclarimActivity activity = this.self;
            task.addSuccessListener(MainExecutor.INSTANCE, new AraclarimCallback(activity, (byte) 5));
            task.addFailureListener(new AraclarimCallback(activity, (byte) 6));
        } catch (Throwable it) {
            // JSONObject.put declares the checked JSONException, which onClick cannot declare; the
            // leading throw lets the compiler see that this line ends the method.
            throw sneakyThrow(it);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes the cast to T at runtime, so the original object is thrown and no return
        // value is ever produced.
        throw (T) thrown;
    }
}
