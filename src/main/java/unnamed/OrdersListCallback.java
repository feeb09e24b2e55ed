/*
 * Callback that holds every piece of state one render pass needs. Each apply2 call stores the
 * incoming order list in listHolder.value and then re-runs SiparislerActivity.renderSiparisler
 * with all captured references, returning UnitValue.INSTANCE. Because the holders, sets and lists
 * are shared by reference, changes the render makes to them remain visible to the next call.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class OrdersListCallback implements ActionFunction {
    /**
     * Receives each new list in apply2; the render call reads the data through this holder, not
     * through the argument.
     */
    public final pe1 listHolder;
    public final LinearLayout container;
    public final Map filters;
    public final BooleanHolder firstFilter;
    public final SiparislerActivity siparislerActivity;
    public final boolean enabled;
    public final BooleanHolder secondFilter;
    public final Double total;
    public final StateHolder cihaz;
    public final LinkedHashSet selectedIds;
    public final BooleanHolder thirdFilter;
    public final ArrayList itemsA;
    public final BooleanHolder fourthFilter;
    public final ArrayList itemsB;
    public final pe1 holderQ;
    public final ActionRunnable state;
    public final pe1 holderS;
    public final pe1 holderR;
    public final pe1 holderU;
    public final pe1 holderV;
    public final pe1 holderW;
    public final pe1 holderX;
    public final BooleanHolder fifthFilter;
    public final pe1 holderZ;
    public final SortOption sortOrder;
    public final y50 owner;

    /**
     * Argument order differs from both the field order and the render call's order, for example
     * adapter goes to listHolder, stateHolder to cihaz and linkedHashSet to selectedIds, so match
     * by name when editing.
     */
    public OrdersListCallback(y50 task, ActionRunnable state, BooleanHolder firstFilter, BooleanHolder secondFilter, BooleanHolder thirdFilter, BooleanHolder fourthFilter, BooleanHolder fifthFilter, SortOption sortOption, pe1 adapter, pe1 holderQ, pe1 holderR, pe1 holderS, pe1 holderU, pe1 holderV, pe1 holderW, pe1 holderX, pe1 holderZ, StateHolder stateHolder, LinearLayout container, SiparislerActivity siparislerActivity, Double total, ArrayList arrayList, ArrayList arrayList2, LinkedHashSet linkedHashSet, Map map, boolean enabled) {
        this.listHolder = adapter;
        this.container = container;
        this.filters = map;
        this.firstFilter = firstFilter;
        this.siparislerActivity = siparislerActivity;
        this.enabled = enabled;
        this.secondFilter = secondFilter;
        this.total = total;
        this.cihaz = stateHolder;
        this.selectedIds = linkedHashSet;
        this.thirdFilter = thirdFilter;
        this.itemsA = arrayList;
        this.fourthFilter = fourthFilter;
        this.itemsB = arrayList2;
        this.holderQ = holderQ;
        this.holderR = holderR;
        this.holderS = holderS;
        this.state = state;
        this.holderU = holderU;
        this.holderV = holderV;
        this.holderW = holderW;
        this.holderX = holderX;
        this.fifthFilter = fifthFilter;
        this.holderZ = holderZ;
        this.sortOrder = sortOption;
        this.owner = task;
    }

    @Override
    public final Object apply2(Object siparisler) {
        // A non-List argument throws ClassCastException here, before any state is touched.
        List siparislerList = (List) siparisler;
        int i = SiparislerActivity.initMarker;
        // Must come before the render, which is given listHolder rather than the list itself.
        this.listHolder.value = siparislerList;
        // holderQ is passed right after the activity while holderR and holderS come later, so a
        // mixed-up position would swap holders silently because they share a type.
        SiparislerActivity.renderSiparisler(this.firstFilter, this.listHolder, this.filters, this.container, this.siparislerActivity, this.holderQ, this.enabled, this.secondFilter, this.total, this.cihaz, this.selectedIds, this.thirdFilter, this.itemsA, this.fourthFilter, this.itemsB, this.holderR, this.holderS, this.state, this.holderU, this.holderV, this.holderW, this.holderX, this.fifthFilter, this.holderZ, this.sortOrder, this.owner);
        return UnitValue.INSTANCE;
    }
}
