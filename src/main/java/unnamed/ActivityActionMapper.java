/*
 * Packs many small callbacks into one class. The kind byte chosen at construction picks one branch
 * of apply2, and that branch casts the argument to the type it expects. Some branches format a map
 * or record into a display line, some read a single field, and one relabels a pay-type code.
 * Others start a screen from MainActivity or launch background work. Branches that only act return
 * UnitValue.INSTANCE, and an argument of the wrong type for the chosen kind fails with
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.kurye.PerformansActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.KiralamaActivity;

import java.util.ArrayList;
import java.util.Map;

public final class ActivityActionMapper implements ActionFunction {
    // Selects which mapping or action runs.
    public final byte kind;

    public ActivityActionMapper(byte b) {
        this.kind = b;
    }

    /**
     * The activity argument is not stored; only the kind is kept, so both constructors give the
     * same behaviour.
     */
    public ActivityActionMapper(BaseActivity baseActivity, byte b) {
        this.kind = b;
    }

    @Override // unnamed.ActionFunction
    public final Object apply2(Object obj) {
        Map map;
        // Cases that break out of the switch reach the final return of UnitValue.INSTANCE; cases
        // that return directly give their own value.
        switch (this.kind) {
            case 0:
                Map map2 = (Map) obj;
                // The adet value goes through numberValue and is narrowed to int before it is
                // appended to the line started by startLine.
                return CommonHelpers.startLine(map2).append((int) BaseActivity.numberValue(map2.get("adet"))).append("")
                        .append(map2.get("")).toString();
            case 1:
                DeliveryOrder deliveryOrder = (DeliveryOrder) obj;
                // Calling getClass() makes a null argument throw NullPointerException here, before
                // the field read; the same pattern guards the other branches.
                deliveryOrder.getClass();
                return deliveryOrder.position;
            case 2:
                DeliveryOrder deliveryOrder2 = (DeliveryOrder) obj;
                deliveryOrder2.getClass();
                return deliveryOrder2.gelisZamani;
            case 3:
                KeyValue keyValue = (KeyValue) obj;
                keyValue.getClass();
                return (CharSequence) keyValue.value;
            case 4:
                String payType = (String) obj;
                payType.getClass();
                int hashCode = payType.hashCode();
                // The hash comparisons only choose which equals test runs, and a code is
                // relabelled only when equals also matches. For example, saatlik becomes Saatlik,
                // while an unrecognised code is returned unchanged.
                if (hashCode != 3343558) {
                    if (hashCode != 156822846) {
                        if (hashCode == 1853880301 && payType.equals("saatlik")) {
                            payType = "Saatlik";
                        }
                    } else if (payType.equals("paketBasi")) {
                        payType = "Paket ba\u015f\u0131";
                    }
                } else if (payType.equals("maas")) {
                    payType = "";
                }
                return payType;
            case 5:
                // Only true schedules DelayedRunnable kind 15 on the client executor; false does
                // nothing, and null would throw when unboxed.
                if (((Boolean) obj).booleanValue()) {
                    ClientProvider.executor.execute(new DelayedRunnable((byte) 15));
                }
                return UnitValue.INSTANCE;
            case 6:
                String value6 = (String) obj;
                // The string is only null-checked; this kind has no other effect, and kind 8 is
                // identical.
                value6.getClass();
                return UnitValue.INSTANCE;
            case 7:
                Map map3 = (Map) obj;
                return CommonHelpers.startLine(map3).append(map3.get("")).append(' ')
                        .append(BaseActivity.formatAmount(map3.get("tutar"))).toString();
            case 8:
                String value8 = (String) obj;
                value8.getClass();
                return UnitValue.INSTANCE;
            case 9:
                Map map4 = (Map) obj;
                StringBuilder regionLine = CommonHelpers.startLine(map4).append(map4.get("bolge"));
                String note = BaseActivity.optString(map4.get("not"));
                // The note is appended only when optString yields non-null, wrapped by
                // concatWithChar with an opening " (" and a closing ')'; otherwise nothing follows
                // bolge.
                return regionLine.append(note != null ? FormHelpers.concatWithChar(')', " (", note) : "").toString();
            case 10:
                Map map5 = (Map) obj;
                map5.getClass();
                return KiralamaActivity.textOf(map5.get("")) + ' ' + KiralamaActivity.formatPrice(map5.get("tutar"));
            case 11:
                Map map6 = (Map) obj;
                map6.getClass();
                return KiralamaActivity.textOf(map6.get("aciklama")) + ": " + KiralamaActivity.formatPrice(map6.get("tutar"));
            case 12:
                Activity activity = (Activity) obj;
                activity.getClass();
                // Wraps RoleNavigator's check on the given activity in a Boolean.
                return Boolean.valueOf(RoleNavigator.isManagerActivity(activity));
            case 13:
                Map map7 = (Map) obj;
                map7.getClass();
                Object data = map7.get("veri");
                // A missing veri entry, or one that is not a map, leaves map null. The comparison
                // with paketAtama then sees null and gives false instead of throwing.
                if (data instanceof Map) {
                    map = (Map) data;
                } else {
                    map = null;
                }
                return Boolean.valueOf(Checks.areEqual(map != null ? map.get("pencere") : null, "paketAtama"));
            case 14:
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                // Kinds 14, 24 and 25 all open PaketlerimActivity, and kinds 15 and 23 both open
                // MesailerActivity.
                mainActivity.startActivity(new Intent(mainActivity, PaketlerimActivity.class));
                break;
            case 15:
                MainActivity mainActivity2 = (MainActivity) obj;
                mainActivity2.getClass();
                mainActivity2.startActivity(new Intent(mainActivity2, MesailerActivity.class));
                break;
            case 16:
                Map map8 = (Map) obj;
                StringBuilder errorLine = CommonHelpers.startLine(map8);
                Object message = CommonHelpers.appendAndGet(map8, "", errorLine, ": ", "mesaj");
                // When appendAndGet yields null for mesaj, the fixed text "mesai açılamaz" is
                // appended in place of the message.
                return errorLine.append(message == null ? "mesai a\u00e7\u0131lamaz" : message).toString();
            case 17:
                Map map9 = (Map) obj;
                map9.getClass();
                StringBuilder programLine = new StringBuilder().append(map9.get(""));
                Object program = map9.get("program");
                // The program value is added in parentheses only when present; for example,
                // program A adds " (A)".
                return programLine.append(program != null ? " (" + program + ")" : "").toString();
            case 18:
                Map map10 = (Map) obj;
                StringBuilder reasonLine = CommonHelpers.startLine(map10);
                Object reason = CommonHelpers.appendAndGet(map10, "", reasonLine, ": ", "mesaj");
                // Same shape as kind 16, but a null message appends an empty string instead of a
                // fallback text.
                return reasonLine.append(reason == null ? "" : reason).toString();
            case 19:
                String companyId = (String) obj;
                // A null company id skips the fetch. Otherwise the path is firmalar, then the id's
                // segments, then the merkez child, and the result goes to CompletionListener2 kind
                // 2.
                if (companyId != null) {
                    ArrayList firms = KeyUtils.segments("firmalar");
                    ArrayList firmsPath = ListUtils3.plus(EmptyList.INSTANCE, firms);
                    new DataStore(ListUtils3.plus(firmsPath, KeyUtils.segments(companyId)), null).child("merkez").fetch(new CompletionListener2((byte) 2));
                }
                return UnitValue.INSTANCE;
            case 20:
                AppState appState = AppState.INSTANCE;
                StateEvent stateEvent = (StateEvent) obj;
                // Pending queue work is cancelled first, then the break state is reported for the
                // shared AppState instance.
                QueueHelper.cancelPending();
                QueueHelper.notifyBreakState(appState);
                return UnitValue.INSTANCE;
            case 21:
                MainActivity mainActivity3 = (MainActivity) obj;
                mainActivity3.getClass();
                mainActivity3.startActivity(new Intent(mainActivity3, IlanlarActivity.class));
                break;
            case 22:
                MainActivity mainActivity4 = (MainActivity) obj;
                mainActivity4.getClass();
                mainActivity4.startActivity(new Intent(mainActivity4, PaketIlanlariActivity.class));
                break;
            case 23:
                MainActivity mainActivity5 = (MainActivity) obj;
                mainActivity5.getClass();
                mainActivity5.startActivity(new Intent(mainActivity5, MesailerActivity.class));
                break;
            case 24:
                MainActivity mainActivity6 = (MainActivity) obj;
                mainActivity6.getClass();
                mainActivity6.startActivity(new Intent(mainActivity6, PaketlerimActivity.class));
                break;
            case 25:
                MainActivity mainActivity7 = (MainActivity) obj;
                mainActivity7.getClass();
                mainActivity7.startActivity(new Intent(mainActivity7, PaketlerimActivity.class));
                break;
            case 26:
                MainActivity mainActivity8 = (MainActivity) obj;
                mainActivity8.getClass();
                mainActivity8.startActivity(new Intent(mainActivity8, PerformansActivity.class));
                break;
            case 27:
                MainActivity mainActivity9 = (MainActivity) obj;
                mainActivity9.getClass();
                mainActivity9.startActivity(new Intent(mainActivity9, ProfilActivity.class));
                break;
            case 28:
                DeliveryOrder deliveryOrder3 = (DeliveryOrder) obj;
                deliveryOrder3.getClass();
                return deliveryOrder3.position;
            // Any kind not listed above lands here, including 29 and higher and negative byte
            // values. Like kind 2, it returns gelisZamani, while kind 28 repeats kind 1.
            default:
                DeliveryOrder deliveryOrder4 = (DeliveryOrder) obj;
                deliveryOrder4.getClass();
                return deliveryOrder4.gelisZamani;
        }
        return UnitValue.INSTANCE;
    }
}
