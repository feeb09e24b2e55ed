/*
 * Handles the confirm button of five different forms, chosen by mode; each form stores its views
 * and data in the shared fields with a different meaning. Mode 0 submits an item form through
 * FormSubmitter, and mode 1 sends a package rejection reason. Mode 2 validates a business
 * registration and starts sign-in behind a 20-second reset timer. Mode 3 copies delivery details
 * into the till activity and moves it to step 3, and the default branch, reached by mode 4, saves
 * a supplier. Each constructor fixes the mode, so the casts in onClick match what that constructor
 * stored, and checked exceptions are rethrown unwrapped.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.calisan.R;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.RegisterActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class FormClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. The other fields are loosely typed because each constructor
     * stores different objects in them. For example, context is an Activity in modes 0 and 1, a
     * BooleanHolder in mode 3, an EditText in mode 2 and the supplier activity in mode 4.
     */
    public final byte mode;
    public final EditText input;
    public final Object context;
    public final Object text;
    public final Object holder;
    public final Object extra;
    public final KeyEvent.Callback dialog;
    public final TextView field1;
    public final Object field2;
    public final Object field3;

    /**
     * Rejection form (mode 1): maid, konu and onayId become the f, hk and h values of the request,
     * and the button is disabled when it is sent.
     */
    public FormClickListener(final RadioGroup radioGroup, final EditText input, final Button button, final Activity context, final String maid, final String konu, final String onayId, final AlertDialog dialog, final ActionFunction actionFunction) {
        this.mode = 1;
        this.holder = radioGroup;
        this.input = input;
        this.field1 = button;
        this.context = context;
        this.text = maid;
        this.field2 = konu;
        this.field3 = onayId;
        this.dialog = dialog;
        this.extra = actionFunction;
    }

    /**
     * Delivery form (mode 3): context's value marks a collected order. input is the address;
     * field1, field2 and field3 are the name, phone and kitchen note; extra's value is the payment
     * method.
     */
    public FormClickListener(final BooleanHolder context, final EditText input, final TextView text, final SiparisKasasiActivity holder, final EditText field1, final EditText field2, final EditText field3, final Adapter extra, final AlertDialog dialog) {
        this.mode = 3;
        this.context = context;
        this.input = input;
        this.text = text;
        this.holder = holder;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.extra = extra;
        this.dialog = dialog;
    }

    /**
     * Item form (mode 0): orderItem may be null, in which case a null id is passed to
     * FormSubmitter.
     */
    public FormClickListener(Activity activity, String string, OrderItem orderItem, EditText editText, EditText editText2, EditText editText3, EditText editText4, AlertDialog dialog, Adapter adapter) {
        this.mode = 0;
        this.context = activity;
        this.text = string;
        this.holder = orderItem;
        this.input = editText;
        this.field1 = editText2;
        this.field2 = editText3;
        this.field3 = editText4;
        this.dialog = dialog;
        this.extra = adapter;
    }

    /**
     * Supplier form (mode 4): input is the name, followed by phone, e-mail, delivery days, minimum
     * amount and linked firm. map is the existing supplier or null.
     */
    public FormClickListener(AlertDialog alertDialog, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, StokSatinAlmaActivity stokSatinAlmaActivity, Map map) {
        this.mode = 4;
        this.input = editText;
        this.context = stokSatinAlmaActivity;
        this.text = map;
        this.field1 = editText2;
        this.field2 = editText3;
        this.field3 = editText4;
        this.holder = editText5;
        this.extra = editText6;
        this.dialog = alertDialog;
    }

    /**
     * Registration form (mode 2): the six fields are name, contact, e-mail, password, firm name
     * and tax number, in that order. The button and progress bar given here are toggled before
     * sign-in starts.
     */
    public FormClickListener(EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, RegisterActivity activity, Button button, ProgressBar progressBar) {
        this.mode = 2;
        this.input = editText;
        this.field1 = editText2;
        this.field2 = editText3;
        this.field3 = editText4;
        this.context = editText5;
        this.text = editText6;
        this.holder = activity;
        this.dialog = button;
        this.extra = progressBar;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 3: {
                    final BooleanHolder booleanHolder = (BooleanHolder)this.context;
                    final TextView textView = (TextView)this.text;
                    final SiparisKasasiActivity siparisKasasiActivity = (SiparisKasasiActivity)this.holder;
                    final EditText editText = (EditText)this.field1;
                    final EditText editText2 = (EditText)this.field2;
                    final EditText editText3 = (EditText)this.field3;
                    final Adapter adapter = (Adapter)this.extra;
                    final AlertDialog alertDialog = (AlertDialog)this.dialog;
                    final Map map = SiparisKasasiActivity.sourceLabels;
                    // The address check is skipped for collected orders. Otherwise the trimmed
                    // address needs at least 5 characters: for example, "Ev 1" (4 characters)
                    // shows the error in textView and leaves the dialog open.
                    if (!booleanHolder.value && StringUtils.trim(this.input.getText().toString()).toString().length() < 5) {
                        textView.setText("Adresi yazın.");
                        return;
                    }
                    siparisKasasiActivity.customerName = AppUtils.getTrimmedText(editText);
                    siparisKasasiActivity.customerPhone = AppUtils.getTrimmedText(editText2);
                    String s;
                    // A collected order stores an empty address even if the field has text.
                    if (booleanHolder.value) {
                        s = "";
                    }
                    else {
                        s = AppUtils.getTrimmedText(this.input);
                    }
                    siparisKasasiActivity.customerAddress = s;
                    siparisKasasiActivity.kitchenNote = AppUtils.getTrimmedText(editText3);
                    siparisKasasiActivity.paymentMethod = (String)adapter.value;
                    String orderType;
                    // A collected order becomes gelal and every other order becomes dis.
                    if (booleanHolder.value) {
                        orderType = "gelal";
                    }
                    else {
                        orderType = "dis";
                    }
                    siparisKasasiActivity.orderType = orderType;
                    // The reservation flag is cleared, so ApiResultHandler's success branch will
                    // not send a siparis_rezerve request for this order.
                    siparisKasasiActivity.reservation = false;
                    siparisKasasiActivity.cartExpanded = false;
                    // The dialog is dismissed before the activity moves to step 3.
                    alertDialog.dismiss();
                    SiparisKasasiActivity.goToStep(siparisKasasiActivity, 3);
                    return;
                }
                default: {
                    final StokSatinAlmaActivity stokSatinAlmaActivity = (StokSatinAlmaActivity)this.context;
                    final Map o = (Map)this.text;
                    final EditText editText4 = (EditText)this.field1;
                    final EditText editText5 = (EditText)this.field2;
                    final EditText editText6 = (EditText)this.field3;
                    final EditText editText7 = (EditText)this.holder;
                    final EditText editText8 = (EditText)this.extra;
                    final AlertDialog alertDialog2 = (AlertDialog)this.dialog;
                    final Map s2 = StokSatinAlmaActivity.cache;
                    final Editable text = this.input.getText();
                    // A blank name stops here with a toast. No other supplier field is required.
                    if (StringUtils.isBlank(text)) {
                        Toast.makeText(stokSatinAlmaActivity, "Ad yazın.", 0).show();
                        return;
                    }
                    Object idValue;
                    // With no map or no id, the supplier is sent with id JSON null. An existing id
                    // is converted to a long.
                    final JSONObject put = new JSONObject().put("id", (o == null || (idValue = o.get("id")) == null) ? JSONObject.NULL : (Object) (long) BaseActivity.toNumber(idValue));
                    final JSONObject put2 = put.put("ad", StringUtils.trim(this.input.getText().toString()).toString()).put("telefon", StringUtils.trim(editText4.getText().toString()).toString()).put("eposta", StringUtils.trim(editText5.getText().toString()).toString());
                    final Integer parseIntegerText = AppUtils.parseIntegerText(editText6);
                    // An empty or unparsable delivery-day field is sent as 0.
                    final JSONObject put3 = put2.put("teslim_gun", (parseIntegerText != null) ? parseIntegerText.intValue() : 0);
                    // A comma decimal separator is accepted: "12,5" becomes "12.5" and parses to
                    // 12.5. An unparsable value is sent as JSON null.
                    final Object d = NumberParser.parseDouble(StringReplacer.replace(editText7.getText().toString(), ",", "."));
                    final JSONObject put4 = put3.put("en_az_tutar", (d == null) ? JSONObject.NULL : d);
                    final String string2 = AppUtils.getTrimmedText(editText8);
                    Object o3;
                    // An empty linked firm is sent as JSON null rather than as an empty string.
                    if (string2.length() == 0) {
                        o3 = null;
                    }
                    else {
                        o3 = string2;
                    }
                    final JSONObject put5 = put4.put("bagli_firma", (o3 == null) ? JSONObject.NULL : o3);
                    // The handler receives the success text and a DialogDismisser bound to this
                    // dialog.
                    final ActionHandler3 actionHandler3 = new ActionHandler3("Tedarikçi kaydedildi.", stokSatinAlmaActivity, new DialogDismisser(alertDialog2, (byte)7));
                    stokSatinAlmaActivity.postRequest("tedarikci_kaydet", put5, actionHandler3);
                    return;
                }
                case 2: {
                    final EditText contactInput = (EditText)this.field1;
                    final EditText emailInput = (EditText)this.field2;
                    final EditText passwordInput = (EditText)this.field3;
                    final EditText companyInput = (EditText)this.context;
                    final EditText taxNumberInput = (EditText)this.text;
                    final RegisterActivity registerActivity = (RegisterActivity)this.holder;
                    final Button button = (Button)this.dialog;
                    final ProgressBar progressBar = (ProgressBar)this.extra;
                    final int requestCode = RegisterActivity.requestCode;
                    String s3 = AppUtils.getTrimmedText(this.input);
                    final String trimmedText = AppUtils.getTrimmedText(contactInput);
                    String s4 = AppUtils.getTrimmedText(emailInput);
                    final String trimmedText2 = AppUtils.getTrimmedText(passwordInput);
                    final String trimmedText3 = AppUtils.getTrimmedText(companyInput);
                    final String trimmedText4 = AppUtils.getTrimmedText(taxNumberInput);
                    // Checks run in this order and stop at the first failure: name, contact,
                    // e-mail and password present; valid contact; e-mail format; firm name; tax
                    // number length; password length. Firm name and tax number are not part of
                    // this first emptiness check.
                    if (s3.length() == 0 || trimmedText.length() == 0 || s4.length() == 0 || trimmedText2.length() == 0) {
                        Toast.makeText(registerActivity, "T\u00fcm alanlar\u0131 doldurun", 0).show();
                        return;
                    }
                    if (!ContactValidator.isValidContact(trimmedText)) {
                        Toast.makeText(registerActivity, "Ge\u00e7erli bir telefon numaras\u0131 (05xxxxxxxxx, 11 haneli) veya e-posta adresi girin", 1).show();
                        return;
                    }
                    if (!Patterns.EMAIL_ADDRESS.matcher(s4).matches()) {
                        Toast.makeText(registerActivity, "Ge\u00e7erli bir e-posta adresi girin", 0).show();
                        return;
                    }
                    if (trimmedText3.length() == 0) {
                        Toast.makeText(registerActivity, "Firma ad\u0131n\u0131 girin", 0).show();
                        return;
                    }
                    // Only the length of the tax number is checked, so "12345abcde" passes while 9
                    // or 11 characters fail.
                    if (trimmedText4.length() != 10) {
                        Toast.makeText(registerActivity, "Vergi No 10 haneli olmal\u0131", 1).show();
                        return;
                    }
                    // For example, "abc" fails with the minimum-length toast.
                    if (trimmedText2.length() < 4) {
                        Toast.makeText(registerActivity, "\u015eifre en az 4 karakter olmal\u0131", 0).show();
                        return;
                    }
                    // The button is disabled and the spinner shown before any work starts. The
                    // timeout and both result steps receive the button and progress bar that are
                    // looked up by id below.
                    button.setEnabled(false);
                    progressBar.setVisibility(0);
                    StringBuilder sb = new StringBuilder();
                    // Only the contact's digits are kept: "0532 123 45 67" becomes "05321234567".
                    for (int i = 0; i < trimmedText.length(); ++i) {
                        final char char1 = trimmedText.charAt(i);
                        if (Character.isDigit(char1)) {
                            sb.append(char1);
                        }
                    }
                    final KeyValue[] pairs = new KeyValue[9];
                    final String phone = sb.toString();
                    final DataStore dataStore = new DataStore(EmptyLists.EMPTY, null);
                    final Button button2 = (Button)registerActivity.findViewById(R.id.btnKayitGonder);
                    final ProgressBar progressBar2 = (ProgressBar)registerActivity.findViewById(R.id.progressKayit);
                    final BooleanHolder booleanHolder2 = new BooleanHolder();
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Resets the form if registration has not finished after 20 seconds
                    final MultiTaskRunnable timeout = new MultiTaskRunnable(booleanHolder2, button2, progressBar2, registerActivity, (byte)11);
                    // The delay is 20000 ms. timeoutCanceller is built from the same holder,
                    // handler and runnable, and it is passed to both result steps.
                    handler.postDelayed(timeout, 20000L);
                    final UiActionRunnable timeoutCanceller = new UiActionRunnable(booleanHolder2, handler, timeout, (byte)7);
                    // signInDone is shared by the success step and the failure step.
                    final BooleanHolder signInDone = new BooleanHolder();
                    final NumberRange n = new NumberRange(1000, 9999, 1);
                    final RandomSource c2 = Randoms.DEFAULT;
                    // isNo is a random value drawn from the range built from 1000 and 9999, sent
                    // as a string.
                    final String string4 = String.valueOf(IntRanges.randomIn(n));
                    final KeyValue keyValue = new KeyValue("adSoyad", s3);
                    final KeyValue keyValue2 = new KeyValue("telefon", phone);
                    final KeyValue emailPair = new KeyValue("eposta", s4);
                    final KeyValue rolePair = new KeyValue("rol", "patron");
                    final KeyValue numberPair = new KeyValue("isNo", string4);
                    final KeyValue statusPair = new KeyValue("onayDurumu", "bekliyor");
                    // basvuruZamani is the device's current time in epoch milliseconds.
                    final Long appliedAt = System.currentTimeMillis();
                    final KeyValue keyValue3 = new KeyValue("basvuruZamani", appliedAt);
                    final KeyValue companyPair = new KeyValue("firmaAdi", trimmedText3);
                    final KeyValue keyValue4 = new KeyValue("vergiNo", trimmedText4);
                    pairs[0] = keyValue;
                    pairs[1] = keyValue2;
                    pairs[2] = emailPair;
                    pairs[3] = rolePair;
                    pairs[4] = numberPair;
                    pairs[5] = statusPair;
                    pairs[6] = keyValue3;
                    pairs[7] = companyPair;
                    pairs[8] = keyValue4;
                    // The linked map keeps the nine pairs in insertion order and is handed to both
                    // result steps.
                    final LinkedHashMap e = MapFactory.linkedMapOf(pairs);
                    final RegisterSuccessStep successStep = new RegisterSuccessStep(signInDone, registerActivity, dataStore, phone, trimmedText, trimmedText3, trimmedText4, e, button2, progressBar2, timeoutCanceller, (byte)0);
                    final RegisterFailureStep failureStep = new RegisterFailureStep(signInDone, s4, trimmedText2, timeoutCanceller, registerActivity, button2, progressBar2, dataStore, phone, trimmedText, trimmedText3, trimmedText4, e);
                    // Sign-in with the e-mail and password runs on ClientProvider.EXECUTOR. Its
                    // task is read from source after execute has been called.
                    final CredentialTask p2 = new CredentialTask(s4, trimmedText2, (byte)1);
                    final Listener source = new Listener();
                    ClientProvider.EXECUTOR.execute(new TaskRunnable(source, p2, (byte)1));
                    final Task2 task = source.task;
                    final ActionDispatcher callback = new ActionDispatcher(successStep, (byte)4);
                    final ErrorHandler o5 = new ErrorHandler(callback, (byte)15);
                    // Success is delivered on the main executor, while the failure listener is
                    // added without an executor.
                    task.addOnSuccessListener(MainExecutor.INSTANCE, o5);
                    task.addOnFailureListener(new ErrorHandler(failureStep, (byte)17));
                    return;
                }
                case 1: {
                    final RadioGroup radioGroup = (RadioGroup)this.holder;
                    final Button button3 = (Button)this.field1;
                    final Activity activity = (Activity)this.context;
                    final String s7 = (String)this.text;
                    final String s8 = (String)this.field2;
                    final String s9 = (String)this.field3;
                    final AlertDialog alertDialog3 = (AlertDialog)this.dialog;
                    final ActionFunction j1 = (ActionFunction)this.extra;
                    // If no radio button is checked, the reason is null and is sent as JSON null.
                    final RadioButton radioButton = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    Object string5;
                    if (radioButton == null) {
                        string5 = null;
                    }
                    else {
                        final Object tag2 = radioButton.getTag();
                        final List a2 = RejectReasons.OPTIONS;
                        // The last option is the free-text reason
                        if (Checks.areEqual(tag2, a2.size() - 1)) {
                            final String o7 = AppUtils.getTrimmedText(this.input);
                            // An empty free-text field falls back to Diğer; any other option sends
                            // its visible label.
                            string5 = o7.length() == 0 ? "Diğer" : o7;
                        }
                        else {
                            string5 = radioButton.getText().toString();
                        }
                    }
                    // The button is disabled before the paket_reddet request is posted, and
                    // actionHandler2 receives the dialog, callback and button.
                    button3.setEnabled(false);
                    final ActionHandler3 actionHandler2 = new ActionHandler3(alertDialog3, j1, button3, (byte)2);
                    // The body holds f, hk, h and neden. Only a failure listener is attached here,
                    // a CallbackDispatcher holding the activity and onayId.
                    AppUtils.putAndPost(AppUtils.jsonHkTwoPairs("f", s7, "hk", s8).put("h", s9), "neden", (string5 == null) ? JSONObject.NULL : string5, "paket_reddet").addListener((FailureListener) new CallbackDispatcher(activity, actionHandler2, s9, (byte)23));
                    return;
                }
                case 0: {
                    final Activity activity2 = (Activity)this.context;
                    final String s10 = (String)this.text;
                    final OrderItem orderItem = (OrderItem)this.holder;
                    final EditText editText9 = (EditText)this.field1;
                    final EditText editText10 = (EditText)this.field2;
                    final EditText editText11 = (EditText)this.field3;
                    final AlertDialog alertDialog4 = (AlertDialog)this.dialog;
                    final Adapter pe = (Adapter)this.extra;
                    String a3;
                    if (orderItem != null) {
                        a3 = orderItem.id;
                    }
                    else {
                        a3 = null;
                    }
                    // The four field texts are passed untrimmed. The ActionRunnable holds the
                    // dialog and adapter, and the ActivityHolder holds the activity.
                    FormSubmitter.submit(activity2, s10, a3, this.input.getText().toString(), editText9.getText().toString(), editText10.getText().toString(), editText11.getText().toString(), new ActionRunnable(alertDialog4, pe, (byte)11), new ActivityHolder(activity2, (byte)2));
                    return;
                }
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The same erased cast as in DialogItemClickListener: the throwable leaves unchanged, and
        // the declared return type exists only for the throw at the call site.
        throw (T) thrown;
    }
}
