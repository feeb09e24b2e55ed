/*
 * One class bundles many unrelated form and result handlers. The byte kind, fixed at construction,
 * selects which private method apply2 runs, and the five Object slots hold the values that method
 * casts back to the types it needs. Most branches read form fields or captured state, build a JSON
 * request and send it through ApiClient2.call or an activity's callServer, attaching follow-up
 * listeners. Others react to a result by changing views, data-store nodes or shared counters.
 * onSuccess acts only for kind 3 and onFailure only for kind 4.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.RegisterActivity;
import com.ixnolia.yonetici.AktarimActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormSubmitAction implements ActionFunction, SuccessCallback, FailureConsumer{
	/** Selects which action {@link #apply2} runs on the captured values. */
	public final byte kind;
	/**
	 * What each slot holds depends on kind. Each branch casts the slots to the types it expects,
	 * so a kind paired with values in the wrong order fails with a ClassCastException when the
	 * handler runs, not at construction.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	public final Object fifth;
	/**
	 * A device's screens were chosen (cihaz_kullanim_sec): as the success listener (3) the step
	 * after the choice runs, as the failure listener (4) the reason is shown and the choice offered
	 * again.
	 */
	public FormSubmitAction(HostActivity activity, String target, Task onDone, byte b){this.kind=b;this.first=activity;this.second=target;this.third=onDone;this.fourth=null;this.fifth=null;}
	/**
	 * For kind 3 the follow-up task runs only while the activity is not finishing, so no new work
	 * starts on a screen that is closing; other kinds ignore the result.
	 */
	@Override
	public final void onSuccess(Object result){
		switch(this.kind){case 3:{final HostActivity activity=(HostActivity)this.first;if(!activity.isFinishing()){((Task)this.third).execute();}return;}}
	}
	/**
	 * For kind 4 the failure is described in a long toast, and the same screen selection is
	 * offered again with the same target and task so the user can retry; nothing happens if the
	 * activity is finishing.
	 */
	@Override
	public final void onFailure(Exception error){
		switch(this.kind){case 4:{final HostActivity activity=(HostActivity)this.first;if(!activity.isFinishing()){Toast.makeText(activity,"Ekranlar kaydedilemedi: "+ErrorMessages.describe(error),Toast.LENGTH_LONG).show();AuthHelper.showSelection(activity,(String)this.second,(Task)this.third);}return;}}
	}
	/**
	 * General form used by most kinds: the order of the five values must match the casts in the
	 * branch that kind b selects.
	 */
	public FormSubmitAction(Object value1, Object value2, Object value3, Object value4, Object value5, byte b){this.kind=b;this.first=value1;this.second=value2;this.third=value3;this.fourth=value4;this.fifth=value5;}
	/**
	 * Fixes kind 5. The side companies go into first, not fifth, because onMainCompanyChanged
	 * reads them from that slot.
	 */
	public FormSubmitAction(String companyCode, String companyType, DataStore store, FirmalarimActivity activity, ArrayList sideCompanies){this.kind=5;this.second=companyCode;this.third=companyType;this.fourth=store;this.fifth=activity;this.first=sideCompanies;}
	/**
	 * Fixes kind 0, with slots arranged as collectPlatforms reads them: keys, platforms, active
	 * platforms, store, activity.
	 */
	public FormSubmitAction(ArrayList keys, DataStore store, ArrayList platforms, AktarimActivity activity, ArrayList activePlatforms){super();this.kind=0;this.first=keys;this.fourth=store;this.second=platforms;this.fifth=activity;this.third=activePlatforms;}
	@Override
	public final Object apply2(Object input){
		try{
			// The input is cast to what each branch expects. Kind 16 and any unlisted value fall
			// to showFilterChips.
			switch(this.kind){case 0:return collectPlatforms((Assignment)input);case 1:return onModeSaved(input);case 2:return addBusinessProfile((Task)input);case 3:return saveVehicleFees();case 4:return saveSupplySettings((Task)input);case 5:return onMainCompanyChanged((Void)input);case 6:return onSignInResult((CredentialException)input);case 7:return orderPoolPackage((Assignment)input);case 8:return onItemLoaded((Assignment)input);case 9:return onInvoiceProcessed();case 10:return addAccount((Task)input);case 11:return addProgressDocument((List)input);case 12:return onRemoveResult((Boolean)input);case 13:return dispatchPackages((Map)input);case 14:return onCourierRegisterFailed((String)input);case 15:return onManagerRegisterFailed((String)input);default:return showFilterChips((List)input);}
		}catch(Throwable thrown){
			// rethrow lets checked exceptions such as JSONException leave apply2 unchanged,
			// without a wrapping RuntimeException.
			throw rethrow(thrown);
		}
	}
	/**
	 * Sends the chosen profile, the entered name and the courier checkbox state to
	 * isletme_profili_ekle. An empty name becomes JSON null rather than an empty string.
	 * task.getClass() fails fast on a null task before any request is made. The success listener
	 * runs on the main executor and receives the activity, task and profile list.
	 */
	private Object addBusinessProfile(Task task) throws JSONException{Object value=null;final SelectedOption option=(SelectedOption)this.first;final EditText nameField=(EditText)this.second;final CompoundButton kuryeBox=(CheckBox)this.third;final AyarlarActivity activity=(AyarlarActivity)this.fourth;final ProfileList profiles=(ProfileList)this.fifth;final int code=AyarlarActivity.requestCode;task.getClass();final JSONObject body=new JSONObject().put("profil",option.getSelected());final String name=AppUtils.getTrimmedText(nameField);if(name.length()!=0){value=name;}final JSONObject request=body.put("ad",value==null?JSONObject.NULL:value).put("kurye",kuryeBox.isChecked());request.getClass();final AsyncOperation operation=ApiClient2.call("isletme_profili_ekle",request);operation.addOnSuccessListener(MainExecutor.MAIN,new CallbackDispatcher(activity,task,profiles,(byte)3));operation.addOnFailureListener(new FailureHandler(activity,(byte)23));return UnitValue.INSTANCE;}
	/**
	 * Ignores the apply2 input. The three fee fields are each read through readAmount under the
	 * keys otomobil, kamyonet and kamyon. The checkbox goes to the FeeCallback that handles the
	 * server's answer.
	 */
	private Object saveVehicleFees() throws JSONException{final AyarlarActivity activity=(AyarlarActivity)this.first;final EditText carField=(EditText)this.second;final EditText vanField=(EditText)this.third;final EditText truckField=(EditText)this.fourth;final CheckBox checkBox=(CheckBox)this.fifth;final int code=AyarlarActivity.requestCode;final JSONObject fees=new JSONObject().put("otomobil",AyarlarActivity.readAmount(carField,activity)).put("kamyonet",AyarlarActivity.readAmount(vanField,activity)).put("kamyon",AyarlarActivity.readAmount(truckField,activity));fees.getClass();activity.callServer("ilan_arac_eki_kaydet",fees,new FeeCallback(activity,checkBox,(byte)13));return UnitValue.INSTANCE;}
	/**
	 * Saves supply settings for kip. A null from either parse helper is sent as 0, so a field the
	 * helpers reject saves zero instead of leaving the old value. For example, an empty daily-cap
	 * field gives gunluk_tavan 0.0.
	 */
	private Object saveSupplySettings(Task task) throws JSONException{final FirmalarActivity activity=(FirmalarActivity)this.first;final SelectedOption kip=(SelectedOption)this.second;final EditText orderCapField=(EditText)this.third;final EditText dailyCapField=(EditText)this.fourth;final EditText approvedFirstField=(EditText)this.fifth;final int code=FirmalarActivity.requestCode;task.getClass();final JSONObject body=new JSONObject().put("kip",kip.getSelected());final SimpleDateFormat format=DateFormats.dateFormat;final Double orderCap=StringHelper.getDoubleOrNull(orderCapField);final JSONObject withOrderCap=body.put("siparis_tavani",orderCap!=null?orderCap.doubleValue():0.0);final Double dailyCap=StringHelper.getDoubleOrNull(dailyCapField);final JSONObject withDailyCap=withOrderCap.put("gunluk_tavan",dailyCap!=null?dailyCap.doubleValue():0.0);final Integer approvedFirst=AppUtils.getIntOrNull(approvedFirstField);final JSONObject settings=withDailyCap.put("onayli_ilk",approvedFirst!=null?approvedFirst.intValue():0);settings.getClass();activity.callServer("tedarik_ayari_kaydet",settings,"Kaydedildi.",new SettingsCallback(task,activity,(byte)2));return UnitValue.INSTANCE;}
	/**
	 * Clears this courier's konum node under the previous main company and under every side
	 * company, but only when a company code was captured. The main company is looked up under
	 * araciKurumlar when its type is araciKurum, and under firmalar otherwise. The toast and list
	 * refresh happen in both cases.
	 */
	private Object onMainCompanyChanged(Void unused){final String companyCode=(String)this.second;final String companyType=(String)this.third;final DataStore store=(DataStore)this.fourth;final FirmalarimActivity activity=(FirmalarimActivity)this.fifth;final ArrayList sideCompanies=(ArrayList)this.first;if(companyCode!=null){AppUtils.appendThreeParts(store,Checks.areEqual(companyType,"araciKurum")?"araciKurumlar":"firmalar",companyCode,"kuryeler").child(activity.phone).child("konum").setValue(null);for(final Object sideCompany:sideCompanies){AppUtils.appendThreeParts(store,"firmalar",(String)sideCompany,"yanKuryeler").child(activity.phone).child("konum").setValue(null);}}ToastUtil.show(activity,"Aktif ana firma değiştirildi",Toast.LENGTH_SHORT);final int code=FirmalarimActivity.defaultValue;activity.refreshFirmaList();return UnitValue.INSTANCE;}
	/**
	 * If no saved credential exists, it retries with a Google ID request for the same client id,
	 * routing that attempt's errors through onError. A cancellation reports null, meaning no
	 * message. Any other failure reports a message, falling back to the error type when getMessage
	 * is null.
	 */
	private Object onSignInResult(CredentialException failure){final BaseActivity2 activity=(BaseActivity2)this.first;final String clientId=(String)this.second;final String requestKey=(String)this.third;final EnableButtonCallback onSuccess=(EnableButtonCallback)this.fourth;final EnableButtonCallback onError=(EnableButtonCallback)this.fifth;failure.getClass();if(failure instanceof NoCredentialException){CredentialManagerHelper.getCredential(activity,new GoogleIdRequest(clientId),requestKey,onSuccess,new ActionDispatcher(onError,(byte)11));}else if(failure instanceof CancelledAuthException){onError.accept(null);}else{onError.accept("Google ile giriş yapılamadı: "+(failure.getMessage()==null?failure.getErrorType():failure.getMessage()));}return UnitValue.INSTANCE;}
	/**
	 * Does nothing once the activity is finishing. Otherwise it orders a package from the given
	 * pool for firm f, and the Assignment is passed on to PoolOrderCallback.
	 */
	private Object orderPoolPackage(Assignment assignment) throws JSONException{final Activity activity=(Activity)this.first;final String firmCode=(String)this.second;final String pool=(String)this.third;final DataStore store=(DataStore)this.fourth;final Task task=(Task)this.fifth;final UnitValue unitValue=UnitValue.INSTANCE;if(activity.isFinishing()){return unitValue;}final JSONObject jsonObject=new JSONObject().put("f",firmCode).put("havuz",pool);jsonObject.getClass();ApiClient2.call("havuz_paketi_siparisi",jsonObject).addListener(new PoolOrderCallback(activity,store,firmCode,assignment,pool,task));return unitValue;}
	/**
	 * Forwards one loaded item to the wrapped action, then counts it. The shared pending counter
	 * reaches zero only on the last outstanding call; for example, starting at 3, the third call
	 * fires. compareAndSet on the shared flag keeps onDone from running more than once.
	 */
	private Object onItemLoaded(Assignment assignment){final ActionFunction action=(ActionFunction)this.first;final AtomicInteger loaded=(AtomicInteger)this.second;final AtomicInteger pending=(AtomicInteger)this.third;final AtomicBoolean finished=(AtomicBoolean)this.fourth;final Task onDone=(Task)this.fifth;action.apply2(assignment);loaded.incrementAndGet();if(pending.decrementAndGet()==0){if(loaded.get()==0){CourierSync.lastRunMillis=0L;}if(finished.compareAndSet(false,true)&&onDone!=null){onDone.submitRentalDecision();}}return UnitValue.INSTANCE;}
	/**
	 * The task runs before the message and the refresh, so the document list is rebuilt after the
	 * invoice is recorded.
	 */
	private Object onInvoiceProcessed(){final Task task=(Task)this.first;final MuhasebeActivity activity=(MuhasebeActivity)this.second;final String documentId=(String)this.third;final String category=(String)this.fourth;final LinearLayout container=(LinearLayout)this.fifth;final int code=MuhasebeActivity.requestCode;task.submitRentalDecision();activity.showMessage("Muhasebeye gelen fatura olarak işlendi.");MuhasebeActivity.refreshDocuments(container,activity,documentId,category);return UnitValue.INSTANCE;}
	/**
	 * A blank firm name stops the save with a prompt. Otherwise the trimmed name is passed through
	 * truncate with 80, and id is sent as JSON null. Empty tax-number and phone fields become JSON
	 * null, and notu is always null.
	 */
	private Object addAccount(final Task task) throws JSONException{final EditText editText=(EditText)this.first;final MuhasebeActivity muhasebeActivity=(MuhasebeActivity)this.second;final SelectedOption selectedOption=(SelectedOption)this.third;final EditText editText2=(EditText)this.fourth;final EditText editText3=(EditText)this.fifth;final int code=MuhasebeActivity.requestCode;task.getClass();final UnitValue unitValue=UnitValue.INSTANCE;final Editable text=editText.getText();if(StringUtils.isBlank(text)){muhasebeActivity.showMessage("Firma adını yazın.");return unitValue;}final JSONObject jsonObject=new JSONObject().put("id",JSONObject.NULL).put("ad",StringUtils.truncate(80,StringUtils.trim(editText.getText().toString()).toString())).put("tur",selectedOption.getSelected());final String string=AppUtils.getTrimmedText(editText2);Object textVergiNo=string;if(string.length()==0){textVergiNo=null;}final JSONObject put=jsonObject.put("vergi_no",textVergiNo==null?JSONObject.NULL:textVergiNo);final String string2=AppUtils.getTrimmedText(editText3);Object textTelefon=string2;if(string2.length()==0){textTelefon=null;}final JSONObject object=put.put("telefon",textTelefon==null?JSONObject.NULL:textTelefon).put("notu",JSONObject.NULL);object.getClass();muhasebeActivity.callServer("cari_kaydet",object,"Firma eklendi.",new TaskCallback(task,(byte)6));return unitValue;}
	/**
	 * Only the first picked file is used. Files over 3 × 1024 × 1024 = 3,145,728 bytes are
	 * rejected before encoding. The task's payload receives the period bounds, formatted with the
	 * activity's dateFormatter, and the bytes encoded as single-line Base64 (flag 2 is NO_WRAP).
	 */
	private Object addProgressDocument(List files) throws JSONException{final MuhasebeActivity muhasebeActivity=(MuhasebeActivity)this.first;final DateTimeFormatter fmt=muhasebeActivity.dateFormatter;final ExpenseTask task=(ExpenseTask)this.second;final LocalDate firstDay=(LocalDate)this.third;final LocalDate lastDay=(LocalDate)this.fourth;final String expType=(String)this.fifth;final int code=MuhasebeActivity.requestCode;final UnitValue unitValue=UnitValue.INSTANCE;files.getClass();final LabelStyle fileInfo=(LabelStyle)ListUtils3.first(files);final String fileName=(String)fileInfo.first;final String mimeType=(String)fileInfo.second;final byte[] fileBytes=(byte[])fileInfo.third;if(fileBytes.length>(3*1024*1024)){muhasebeActivity.showMessage("Belge en çok 3 MB olabilir.");return unitValue;}final JSONObject jsonObject=((JSONObject)task.getPayload()).put("ilk",firstDay.format(fmt)).put("son",lastDay.format(fmt)).put("ad",fileName).put("medya",mimeType).put("veri",Base64.encodeToString(fileBytes,2));jsonObject.getClass();final AsyncOperation operation=ApiClient2.call("hakedis_belgesi_ekle",jsonObject);operation.addOnSuccessListener(MainExecutor.MAIN,new MuhasebeCallback(muhasebeActivity,expType,(byte)0));operation.addOnFailureListener(new DocumentCallback(muhasebeActivity,(byte)0));return unitValue;}
	/**
	 * The button is re-enabled whatever the outcome. A removed row that empties the list closes
	 * the dialog; otherwise the empty-state view is updated. A false result leaves the list
	 * untouched.
	 */
	private Object onRemoveResult(Boolean removed){final Button button=(Button)this.first;final LinearLayout list=(LinearLayout)this.second;final LinearLayout row=(LinearLayout)this.third;final Dialog dialog=(Dialog)this.fourth;final TextView emptyView=(TextView)this.fifth;final boolean isRemoved=removed;final UnitValue u=UnitValue.INSTANCE;button.setEnabled(true);if(isRemoved){list.removeView(row);if(list.getChildCount()==0){dialog.dismiss();}else{ViewBuilders.updateEmptyState(list,emptyView);}}return u;}
	/**
	 * Builds one multi-path update that moves every listed package from the pool to this courier.
	 * It runs only if every check passes, meaning each package is still in the pool and the
	 * assignment check holds. The getClass calls reject null inputs up front. Only digits of the
	 * phone are kept, so "+90 555 12" becomes "9055512". One timestamp is shared by all writes. An
	 * assigned-package entry is skipped when the activity already lists that package for this
	 * phone. An order status of yolda is written only for packages with an adisyon number.
	 * Afterwards the courier leaves the queue and receives a dispatch message.
	 */
	private Object dispatchPackages(Map payments){payments.getClass();((PaketYonetimActivity)this.first).getClass();((String)this.second).getClass();((String)this.third).getClass();((String)this.fourth).getClass();((List)this.fifth).getClass();final PaketYonetimActivity activity=(PaketYonetimActivity)this.first;final String firmCode=(String)this.second;final String rawPhone=(String)this.third;final String courierName=(String)this.fourth;final List packages=(List)this.fifth;final StringBuilder digits=new StringBuilder();for(int index=0,length=rawPhone.length();index<length;index++){final char ch=rawPhone.charAt(index);if(Character.isDigit(ch)){digits.append(ch);}}final String phone=digits.toString();final String courierNode=PackageActions.courierNode(activity,phone);final long now=System.currentTimeMillis();final Map updates=new LinkedHashMap<>();final List checks=new ArrayList<>();for(final Object item:packages){final ItemFlags pkg=(ItemFlags)item;final String adisyonNo=pkg.adisyonNo;final String packageId=pkg.id;final Map fields=MapFactory.mapOf(new KeyValue[]{new KeyValue("adisyonNo",adisyonNo),new KeyValue("telefon",pkg.telefon),new KeyValue("adres",pkg.adres),new KeyValue("aciklama",pkg.aciklama),new KeyValue("siparisNo",pkg.siparisNo),new KeyValue("fisNo",pkg.fisNo),new KeyValue("urunler",pkg.urunler),new KeyValue("genelToplam",pkg.genelToplam),new KeyValue("platform",pkg.platform),new KeyValue("atanmaZamani",now),new KeyValue("hazir",Checks.areEqual(pkg.durum,"hazir")),new KeyValue("kaynakFirmaKodu",firmCode),new KeyValue("musteriAdi",pkg.musteriAdi)});final String paymentType=(String)payments.get(packageId);final Map payment=paymentType!=null?Collections.singletonMap("odemeTuru",paymentType):EmptyMaps.INSTANCE;final Map record=MapFactory.plus(fields,payment);updates.put("firmalar/"+firmCode+"/canliTeslimatlar/"+packageId,MapFactory.plus(record,MapFactory.mapOf(new KeyValue[]{new KeyValue("kuryeTel",phone),new KeyValue("kuryeAd",courierName),new KeyValue("yolaCikti",Boolean.TRUE),new KeyValue("teslimAlindi",Boolean.TRUE)})));final List assigned=(List)activity.assignedPackages.get(phone);boolean alreadyAssigned=false;if(assigned!=null){for(final Object entry:(Iterable)assigned){if(Checks.areEqual(((ItemFlags)entry).id,packageId)){alreadyAssigned=true;break;}}}if(!alreadyAssigned){updates.put("firmalar/"+firmCode+"/"+courierNode+"/"+phone+"/atananPaketler/"+packageId,record);}updates.put("firmalar/"+activity.poolFirm+"/havuz/"+packageId,null);if(adisyonNo.length()>0){updates.put("firmalar/"+firmCode+"/aktifSiparisler/"+adisyonNo+"/durum","yolda");updates.put("firmalar/"+firmCode+"/aktifSiparisler/"+adisyonNo+"/kuryeTel",phone);}checks.add(new LabeledEntries("firmalar/"+activity.poolFirm+"/havuz/"+packageId,"var",null));checks.add(PackageActions.assignmentCheck(activity,firmCode,packageId,phone));}updates.put("firmalar/"+firmCode+"/sira/"+phone,null);updates.put("firmalar/"+firmCode+"/"+courierNode+"/"+phone+"/mesaj",MapFactory.mapOf(new KeyValue[]{new KeyValue("metin","Paketiniz dağıtıma çıktı"),new KeyValue("aktif",Boolean.TRUE),new KeyValue("zaman",now)}));PackageActions.commitUpdates(activity,checks,updates,"Paketlerden biri artık havuzda değil ya da başka bir kuryede; dağıtım yapılmadı, liste yenilendi.",new ActivityTask2(activity,packages,courierName,phone,firmCode,(byte)8));return UnitValue.INSTANCE;}
	/**
	 * The shared handled flag makes only the first failure report act. Later calls return at once.
	 * The first call stops the timeout, shows the toast, re-enables the button and hides the
	 * progress bar (8 is View.GONE).
	 */
	private Object onCourierRegisterFailed(String status){final BooleanHolder handled=(BooleanHolder)this.first;final UiActionRunnable timeout=(UiActionRunnable)this.second;final RegisterActivity activity=(RegisterActivity)this.third;final Button button=(Button)this.fourth;final ProgressBar progress=(ProgressBar)this.fifth;final String message=status;final int code=RegisterActivity.ZERO;final UnitValue u=UnitValue.INSTANCE;message.getClass();if(handled.value){return u;}handled.value=true;timeout.stop();ToastUtil.show(activity,"Bu bilgilerle kayıt yapılamadı. Bilgilerinizi kontrol edin; hesabınız varsa giriş yapın ya da destekle iletişime geçin.",Toast.LENGTH_LONG);button.setEnabled(true);progress.setVisibility(8);return u;}
	/**
	 * Same flow as the courier registration failure for the manager screen: the first report wins,
	 * the timeout stops and the form becomes usable again.
	 */
	private Object onManagerRegisterFailed(String status){final BooleanHolder handled=(BooleanHolder)this.first;final UiActionRunnable timeout=(UiActionRunnable)this.second;final com.ixnolia.yonetici.RegisterActivity activity=(com.ixnolia.yonetici.RegisterActivity)this.third;final Button button=(Button)this.fourth;final ProgressBar progress=(ProgressBar)this.fifth;final String message=status;final int code=com.ixnolia.yonetici.RegisterActivity.requestCode;final UnitValue u=UnitValue.INSTANCE;message.getClass();if(handled.value){return u;}handled.value=true;timeout.stop();Toast.makeText(activity,"Bu bilgilerle kayıt yapılamadı. Bilgilerinizi kontrol edin; hesabınız varsa giriş yapın ya da destekle iletişime geçin.",Toast.LENGTH_LONG).show();button.setEnabled(true);progress.setVisibility(8);return u;}
	/**
	 * Appends the non-null child keys to the shared list without clearing it first. It then reads
	 * teslimPlatformlari and hands both lists to SwitchTask2 once that read completes.
	 */
	private Object collectPlatforms(Assignment assignment){final ArrayList keys=(ArrayList)this.first;final DataStore store=(DataStore)this.fourth;final ArrayList platforms=(ArrayList)this.second;final AktarimActivity activity=(AktarimActivity)this.fifth;final ArrayList activePlatforms=(ArrayList)this.third;final int code=AktarimActivity.requestCode;final ArrayList children=assignment.getChildren();final int size=children.size();int index=0;while(index<size){final Assignment child=(Assignment)children.get(index);index+=1;final String key=child.getKey();if(key!=null){keys.add(key);}}final AsyncOperation operation=store.child("teslimPlatformlari").get();final SwitchTask2 switchTask2=new SwitchTask2(platforms,keys,activity,activePlatforms);operation.addOnCompleteListener(new ErrorHandler(switchTask2,(byte)1));return UnitValue.INSTANCE;}
	/**
	 * The mode stored on the server wins when the result is a map holding a non-null mod.
	 * Otherwise the captured mode is kept. Either way it becomes the shared state before the view
	 * is refreshed.
	 */
	private Object onModeSaved(Object result){Map map=null;final Adapter state=(Adapter)this.first;String mode=(String)this.second;final AyarlarActivity activity=(AyarlarActivity)this.third;final LinearLayout container=(LinearLayout)this.fourth;final Counter counter=(Counter)this.fifth;final int code=AyarlarActivity.requestCode;if(result instanceof Map){map=(Map)result;}if(map!=null){final Object saved=map.get("mod");if(saved!=null){mode=saved.toString();}}state.value=mode;activity.showMessage("Kaydedildi.");AyarlarActivity.refreshModeView(activity,counter,state,container);return UnitValue.INSTANCE;}
	/**
	 * A non-empty selection missing from the options is placed first, so the current filter still
	 * shows as a chip. For example, options [A, B] with selection C give chips C (selected), A, B.
	 * Each chip gets its own task for the value it represents.
	 */
	private Object showFilterChips(List options){final String selected=(String)this.first;final ViewGroup row=(LinearLayout)this.second;final BaseActivity activity=(SiparislerActivity)this.third;final Map filters=(Map)this.fourth;final FilterState state=(FilterState)this.fifth;final int code=SiparislerActivity.requestCode;options.getClass();final Iterable values=(Iterable)(selected.length()>0&&!options.contains(selected)?ListUtils3.plus((Collection)SingletonLists.listOf(selected),(Iterable)options):options);final ArrayList chips=new ArrayList<>(CollectionSizes.sizeOf(values));for(final String value:(Iterable<String>)values){chips.add(activity.createChip(value,Checks.areEqual(value,selected),new ActivityTask2(value,selected,activity,filters,state,(byte)11)));}final TextView[] views=(TextView[])chips.toArray(new TextView[0]);row.addView(activity.chipRow(Arrays.copyOf(views,views.length)));return UnitValue.INSTANCE;}
	/**
	 * The unchecked cast to T, inferred as an unchecked type at the call site, lets any Throwable
	 * be thrown without a throws clause; the declared return is never reached.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{throw (T)thrown;}
}
