package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object payload;
    public final Object target;
    public final int index;

    @Override
    public final void run() {
        byte kind = this.kind;
        int index = this.index;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((TextView) target).setTypeface((Typeface) payload, index);
                break;
            case 1:
                ((BottomSheetBehavior) payload).C((View) target, index, false);
                break;
            case 2: {
                androidx.activity.result.a registry = (ResultRegistry) payload;
                ImmediateResult immediateResult = (ImmediateResult) target;
                Object resultValue = immediateResult.data;
                String str = (String) registry.b.get(index);
                if (str != null) {
                    CallbackInfo callbackInfo = (CallbackInfo) registry.f.get(str);
                    if (callbackInfo != null) {
                        ActivityResultListener activityResultListener = callbackInfo.listener;
                        if (registry.e.remove(str)) {
                            activityResultListener.onResult(resultValue);
                        }
                    } else {
                        registry.h.remove(str);
                        registry.g.put(str, resultValue);
                    }
                }
                break;
            }
            case 3:
                ((ResultRegistry) payload).a(index, 0,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                        (IntentSender.SendIntentException) target));
                break;
            default: {
                ChangeInfo changeInfo = (ChangeInfo) target;
                ItemHolder itemHolder = changeInfo.holder;
                AnimationQueue animationQueue = (AnimationQueue) payload;
                RecyclerView recyclerView = animationQueue.recyclerView;
                if (recyclerView != null && recyclerView.u && !changeInfo.skipped) {
                    RecyclerView recyclerView2 = itemHolder.owner;
                    if ((recyclerView2 == null ? -1 : recyclerView2.I(itemHolder)) != -1) {
                        RowAnimator itemAnimator = animationQueue.recyclerView.getItemAnimator();
                        if (itemAnimator == null || !itemAnimator.isRunning()) {
                            ArrayList arrayList = animationQueue.pendingChanges;
                            int size = arrayList.size();
                            int i = 0;
                            // The action only runs once every pending change has ended
                            while (i < size && ((ChangeInfo) arrayList.get(i)).ended) {
                                i++;
                            }
                            if (i >= size) {
                                ActionSpec actionSpec = animationQueue.action;
                                switch (actionSpec.kind) {
                                    case 0: {
                                        TextView textView3 = (TextView) actionSpec.tag;
                                        PaketYonetimActivity paketYonetimActivity2 = actionSpec.activity;
                                        int position3;
                                        RecyclerView ownerView;
                                        ItemAdapter adapter;
                                        if (itemHolder.boundAdapter == null || (ownerView = itemHolder.owner) == null
                                                || (adapter = ownerView.getAdapter()) == null
                                                || (position3 = itemHolder.owner.I(itemHolder)) == -1
                                                || itemHolder.boundAdapter != adapter) {
                                            position3 = -1;
                                        }
                                        if (position3 == -1) {
                                            return;
                                        }
                                        ListItem listItem2 = (ListItem) ListUtils.itemAt(position3,
                                                paketYonetimActivity2.packageAdapter().entries);
                                        String firmCode2 = paketYonetimActivity2.firmCode;
                                        if (listItem2 != null && firmCode2 != null) {
                                            String itemId = listItem2.id;
                                            String receiptNo = listItem2.receiptNo;
                                            if (index == 8) {
                                                DeliveryCallback deliveryCallback3 = new DeliveryCallback(paketYonetimActivity2, firmCode2, textView3, (byte) 0);
                                                String historyKey = PoolAssigner.historyKey(paketYonetimActivity2, receiptNo, itemId);
                                                long currentTimeMillis2 = System.currentTimeMillis();
                                                Map map2 = MapFactory.mapOf(new KeyValue("adisyonNo", receiptNo), new KeyValue("telefon", listItem2.phone), new KeyValue("adres", listItem2.address), new KeyValue("aciklama", listItem2.note), new KeyValue("siparisNo", listItem2.orderNo), new KeyValue("", listItem2.extra), new KeyValue("urunler", listItem2.products), new KeyValue("genelToplam", Double.valueOf(listItem2.grandTotal)), new KeyValue("platform", listItem2.platform), new KeyValue("musteriAdi", listItem2.customerName), new KeyValue("kuryeAd", listItem2.courierName), new KeyValue("kuryeTel", listItem2.courierPhone), new KeyValue("alinmaZamani", Long.valueOf(listItem2.receivedAt)), new KeyValue("siparisAlinmaSaati", Long.valueOf(listItem2.receivedAt)), new KeyValue("teslimZamani", Long.valueOf(currentTimeMillis2)), new KeyValue("teslimEdenYonetici", Boolean.TRUE), new KeyValue("durum", "teslimEdildi"), new KeyValue("kaynakFirmaKodu", firmCode2));
                                                Map map3 = MapFactory.mapOf(new KeyValue("zaman", Long.valueOf(listItem2.receivedAt)), new KeyValue("genelToplam", Double.valueOf(listItem2.grandTotal)), new KeyValue("platform", listItem2.platform), new KeyValue("kuryeAd", listItem2.courierName), new KeyValue("kuryeTel", listItem2.courierPhone), new KeyValue("teslimZamani", Long.valueOf(currentTimeMillis2)), new KeyValue("durum", "teslimEdildi"), new KeyValue("kaynakFirmaKodu", firmCode2));
                                                List list3 = PoolAssigner.guardPaths(paketYonetimActivity2, firmCode2, itemId, receiptNo);
                                                PoolAssigner.commitUpdate(paketYonetimActivity2, list3, MapFactory.mapOf(new KeyValue("firmalar/" + paketYonetimActivity2.firmKey + "/paketGecmisi/" + historyKey, map2), new KeyValue("firmalar/" + paketYonetimActivity2.firmKey + "/paketOzet/" + historyKey, map3), new KeyValue("firmalar/" + firmCode2 + '/' + PoolAssigner.courierNode(paketYonetimActivity2, listItem2.courierPhone) + '/' + listItem2.courierPhone + "/atananPaketler/" + itemId, null), new KeyValue("firmalar/" + firmCode2 + "/canliTeslimatlar/" + itemId, null), new KeyValue("firmalar/" + paketYonetimActivity2.poolFirm + "/havuz/" + itemId, null), new KeyValue(PoolAssigner.closedPath(paketYonetimActivity2, firmCode2, listItem2.courierPhone, itemId), MapFactory.mapOf(new KeyValue("adisyonNo", receiptNo), new KeyValue("sebep", "teslimEdildi"), new KeyValue("teslimZamani", Long.valueOf(currentTimeMillis2))))), "Paket zaten teslim edilmiş veya iptal edilmiş.", new ActionRunnable(paketYonetimActivity2, deliveryCallback3, (byte) 18));
                                            } else if (listItem2.dispatched) {
                                                Toast.makeText(paketYonetimActivity2, "Yola çıkmış paket havuza geri gönderilemez", 0).show();
                                                paketYonetimActivity2.packageAdapter().observable.notifyChanged();
                                            } else {
                                                DeliveryCallback deliveryCallback4 = new DeliveryCallback(paketYonetimActivity2, firmCode2, textView3, (byte) 1);
                                                PoolAssigner.commitUpdate(paketYonetimActivity2, PoolAssigner.guardPaths(paketYonetimActivity2, firmCode2, itemId, receiptNo), PackageMapper.poolUpdates(paketYonetimActivity2, firmCode2, listItem2), "Paket zaten teslim edilmiş veya iptal edilmiş; havuza geri alınmadı.", new UiActionRunnable(paketYonetimActivity2, listItem2, deliveryCallback4, (byte) 2));
                                            }
                                        } else {
                                            paketYonetimActivity2.packageAdapter().observable.notifyChanged();
                                        }
                                        return;
                                    }
                                    default: {
                                        String firmCode = (String) actionSpec.tag;
                                        PaketYonetimActivity paketYonetimActivity3 = actionSpec.activity;
                                        int position4;
                                        RecyclerView ownerView;
                                        ItemAdapter adapter;
                                        if (itemHolder.boundAdapter == null || (ownerView = itemHolder.owner) == null
                                                || (adapter = ownerView.getAdapter()) == null
                                                || (position4 = itemHolder.owner.I(itemHolder)) == -1
                                                || itemHolder.boundAdapter != adapter) {
                                            position4 = -1;
                                        }
                                        if (position4 == -1) {
                                            return;
                                        }
                                        ItemList itemList2 = paketYonetimActivity3.poolAdapter;
                                        if (itemList2 == null) {
                                            Checks.throwUninitialized("");
                                            throw null;
                                        }
                                        ItemRecord itemRecord = (ItemRecord) ListUtils.itemAt(position4, itemList2.items);
                                        if (itemRecord == null) {
                                            ItemAdapter itemAdapter = paketYonetimActivity3.poolAdapter;
                                            if (itemAdapter == null) {
                                                Checks.throwUninitialized("");
                                                throw null;
                                            }
                                            itemAdapter.observable.notifyChanged();
                                            return;
                                        }
                                        String itemName = itemRecord.id;
                                        DbContext dbContext;
                                        DbReference dbReference2 = new DbReference(dbContext = DbContext.INSTANCE, null);
                                        String courierPhoneNumber = itemRecord.courierPhone;
                                        String firmKey = paketYonetimActivity3.firmKey;
                                        if (index == 8) {
                                            Map map5 = Collections.singletonMap(MapStringHelper.join("firmalar/", firmKey, "", itemName, "/durum"), "hazir");
                                            dbReference2.update(MapFactory.plus(map5, courierPhoneNumber != null ? DeliveryHelper.courierUpdates(paketYonetimActivity3, firmCode, courierPhoneNumber, itemName) : EmptyMaps.EMPTY));
                                            if (courierPhoneNumber != null) {
                                                String courierNode = PoolAssigner.courierNode(paketYonetimActivity3, courierPhoneNumber);
                                                DbReference dbReference4 = new DbReference(dbContext, null);
                                                if (itemName.length() == 0) {
                                                    DataWriter.updateCourier(dbReference4, firmCode, courierNode, courierPhoneNumber);
                                                    return;
                                                }
                                                MapStringHelper.childPath(dbReference4, "firmalar", firmCode, "canliTeslimatlar", itemName).child("bekleyenGizli").addCallback(new CourierTaskCallback(dbReference4, firmCode, courierNode, courierPhoneNumber, (byte) 0));
                                            }
                                            return;
                                        }
                                        Map arrayMap2 = MapFactory.mutableMapOf(new KeyValue(MapStringHelper.join("firmalar/", firmKey, "", itemName, "/durum"), "beklemede"));
                                        if (courierPhoneNumber != null) {
                                            arrayMap2.put("firmalar/" + paketYonetimActivity3.firmKey + "" + itemName + "/rezerveKuryeTel", null);
                                            arrayMap2.put("firmalar/" + paketYonetimActivity3.firmKey + "" + itemName + "/rezerveKuryeAd", null);
                                            arrayMap2.put("firmalar/" + firmCode + '/' + PoolAssigner.courierNode(paketYonetimActivity3, courierPhoneNumber) + '/' + courierPhoneNumber + "/atananPaketler/" + itemName, null);
                                        }
                                        dbReference2.update(arrayMap2);
                                        return;
                                    }
                                }
                            }
                        }
                        animationQueue.recyclerView.post(this);
                    }
                }
                break;
            }
        }
    }

    public DispatchRunnable(byte b, int i, Object obj, Object obj2) {
        this.kind = b;
        this.payload = obj;
        this.target = obj2;
        this.index = i;
    }

    public DispatchRunnable(ResultRegistry registry, int i, Object obj, byte b) {
        this.kind = b;
        this.payload = registry;
        this.index = i;
        this.target = obj;
    }

    public DispatchRunnable(TextView textView, Typeface typeface, int i) {
        this.kind = (byte) 0;
        this.target = textView;
        this.payload = typeface;
        this.index = i;
    }
}
