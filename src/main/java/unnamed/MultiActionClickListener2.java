/*
 * A click listener whose action is picked by a mode byte fixed at construction, with six untyped
 * fields read differently in each mode. Mode 0 offers worker type choices and mode 1 validates and
 * saves a worker. Modes 2 and 3 sign in a courier or a manager. Mode 4 passes three strings to
 * PackageManagerHelper.request, mode 5 requests access without a code, and any other mode steps a
 * shared counter back one page. Every branch casts its fields when the click happens, and any
 * throwable, checked or not, is rethrown unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.CalisanlarActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class MultiActionClickListener2
implements View.OnClickListener {
    public final byte mode;
    public final Object owner;
    public final Object input;
    public final Object data;
    public final Object control;
    public final Object holder;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 0: {
                    // Offers the worker type choices.
                    CalisanlarActivity activity = (CalisanlarActivity) this.owner;
                    ArrayList list = (ArrayList) this.input;
                    JSONObject jsonObject = (JSONObject) this.data;
                    Button button = (Button) this.control;
                    Button secondButton = (Button) this.extra;
                    Adapter adapter = (Adapter) this.holder;
                    int index = CalisanlarActivity.DEFAULT_INDEX;
                    // The choices are the list combined with one extra empty-string entry through
                    // ListUtil.plus. ChoiceClickListener receives the list, the JSON object, both
                    // buttons, the activity and the adapter so that it can act on the picked row.
                    new AlertDialog.Builder(activity)
                            .setItems((CharSequence[]) ListUtil.plus(list, "").toArray(new String[0]),
                                    new ChoiceClickListener(list, jsonObject, button, secondButton, activity, adapter, (byte) 1))
                            .show();
                    return;
                }
                case 1: {
                    // Validates and saves a worker together with the weekly program.
                    JSONObject jsonObject = (JSONObject) this.data;
                    BaseActivity activity = (CalisanlarActivity) this.owner;
                    ArrayList list = (ArrayList) this.input;
                    Adapter adapter = (Adapter) this.holder;
                    LinkedHashMap schedule = (LinkedHashMap) this.control;
                    AlertDialog dialog = (AlertDialog) this.extra;
                    int index = CalisanlarActivity.DEFAULT_INDEX;
                    // The name, phone and type must all be non-blank. If any check fails, control
                    // drops through to the single toast at the end of this case.
                    String fullName = jsonObject.optString("adSoyad");
                    if (!StringHelper.isBlank(fullName)) {
                        String phone = jsonObject.optString("telefon");
                        if (!StringHelper.isBlank(phone)) {
                            String type = jsonObject.optString("");
                            if (!StringHelper.isBlank(type)) {
                                JSONObject program = new JSONObject();
                                // Each schedule entry becomes a nested object under its own key.
                                // For example, key "mon" with KeyValue(a, b) is stored as "mon":
                                // {"": a, "bit": b}.
                                for (Map.Entry entry : (Set<Map.Entry>) schedule.entrySet()) {
                                    String key = (String) entry.getKey();
                                    KeyValue value = (KeyValue) entry.getValue();
                                    program.put(key, new JSONObject().put("", value.key).put("bit", value.value));
                                }
                                jsonObject.put("program", program);
                                String workHours = jsonObject.optString("calisma");
                                // An empty calisma value is removed instead of being sent as an
                                // empty string.
                                if (workHours.length() == 0) {
                                    jsonObject.remove("calisma");
                                }
                                // The save task is built before the branch, so both paths below
                                // run the same save.
                                TaskRunner2 saveTask = new TaskRunner2(activity, jsonObject, dialog, (byte) 13);
                                // If the chosen type is not yet in list, it is first set through
                                // calisan_turu_ayarla, using the department from adapter.value.
                                // The save is then handed to ResultForwarder wrapped in
                                // ActionTask2 and is not invoked here. Otherwise the save runs at
                                // once.
                                if (!list.contains(jsonObject.optString(""))) {
                                    JSONObject request = new JSONObject().put("", jsonObject.optString(""))
                                            .put("bolum", adapter.value);
                                    ActionTask2 actionTask2 = new ActionTask2(saveTask, (byte) 2);
                                    activity.callApi("calisan_turu_ayarla", request, new ResultForwarder(activity, actionTask2, (byte) 18));
                                    return;
                                }
                                saveTask.invoke();
                                return;
                            }
                        }
                    }
                    Toast.makeText(activity, "Ad soyad, telefon ve t\u00fcr gerekli.", 0).show();
                    return;
                }
                case 2: {
                    // Courier sign-in by e-mail or phone number.
                    GirisActivity activity = (GirisActivity) this.owner;
                    EditText loginInput = (EditText) this.input;
                    EditText passwordInput = (EditText) this.data;
                    Button button = (Button) this.control;
                    ViewGroup group = (ViewGroup) this.extra;
                    ProgressBar bar = (ProgressBar) this.holder;
                    // The form is locked before any validation. A ButtonResetTask is always posted
                    // to unlock it after 10000 ms, so the early return and the toast paths below
                    // still end with the form usable again.
                    GirisActivity.setFormLoading(button, loginInput, passwordInput, group, bar, true);
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new ButtonResetTask(button, loginInput, passwordInput, group, bar, (byte) 0), 10000L);
                    String raw = StringHelper.trim(loginInput.getText().toString()).toString();
                    String password = AppUtils.textOf(passwordInput);
                    String login = StringHelper.trim(raw).toString();
                    if (login.length() == 0 || password.length() == 0) {
                        ToastHelper.show(activity, "Telefon/e-posta ve \u015fifre girin", 0);
                    } else {
                        // An input without @ must look like a phone number: 6 to 9 digits pass,
                        // and so does anything ContactValidator accepts. For example, "0532 123 45
                        // 67" has 11 digits, so it passes only if ContactValidator accepts it.
                        if (!StringHelper.contains(login, "@", false)) {
                            StringBuilder builder = new StringBuilder();
                            int length = login.length();
                            for (int position = 0; position < length; position++) {
                                char character = login.charAt(position);
                                if (Character.isDigit(character)) {
                                    builder.append(character);
                                }
                            }
                            int digitCount = builder.toString().length();
                            if ((6 > digitCount || digitCount >= 10) && !ContactValidator.isValidContact(login)) {
                                ToastHelper.show(activity,
                                        "Ge\u00e7erli bir telefon numaras\u0131 (05xxxxxxxxx, 11 haneli) veya e-posta adresi girin",
                                        1);
                                return;
                            }
                        }
                        // E-mail logins are sent as typed. Any other login is cut down to its
                        // digits, so "0532-123" signs in as "0532123".
                        if (StringHelper.contains(login, "@", false)) {
                            CourierAuth.signIn(login, password, new LoginTask(activity, login, password), new LoginErrorHandler(activity, (byte) 3));
                        } else {
                            StringBuilder builder = new StringBuilder();
                            int length = login.length();
                            for (int position = 0; position < length; position++) {
                                char character = login.charAt(position);
                                if (Character.isDigit(character)) {
                                    builder.append(character);
                                }
                            }
                            String digits = builder.toString();
                            // A phone login uses the digits-only LoginTask form and error handler
                            // mode 5, while an e-mail login uses mode 3.
                            CourierAuth.signIn(digits, password, new LoginTask(activity, digits, (byte) 1), new LoginErrorHandler(activity, (byte) 5));
                        }
                    }
                    return;
                }
                case 3: {
                    // Manager sign-in by e-mail, phone number or company code.
                    com.ixnolia.yonetici.GirisActivity activity = (com.ixnolia.yonetici.GirisActivity) this.owner;
                    EditText loginInput = (EditText) this.input;
                    EditText passwordInput = (EditText) this.data;
                    Button button = (Button) this.control;
                    ViewGroup group = (ViewGroup) this.extra;
                    ProgressBar bar = (ProgressBar) this.holder;
                    com.ixnolia.yonetici.GirisActivity.setFormLoading(button, loginInput, passwordInput, group, bar, true);
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new ButtonResetTask(button, loginInput, passwordInput, group, bar, (byte) 1), 10000L);
                    String raw = StringHelper.trim(loginInput.getText().toString()).toString();
                    String password = AppUtils.textOf(passwordInput);
                    String login = StringHelper.trim(raw).toString();
                    if (login.length() == 0 || password.length() == 0) {
                        Toast.makeText(activity, "Telefon/e-posta/firma kodu ve \u015fifre girin", 0).show();
                    } else if (StringHelper.contains(login, "@", false)) {
                        ManagerAuth.signIn(login, password, new CallbackRelay(activity, login, password), new ManagerLoginErrorHandler(activity, (byte) 3));
                    } else {
                        StringBuilder builder = new StringBuilder();
                        int length = login.length();
                        for (int position = 0; position < length; position++) {
                            char character = login.charAt(position);
                            if (Character.isDigit(character)) {
                                builder.append(character);
                            }
                        }
                        String digits = builder.toString();
                        int digitCount = digits.length();
                        // A login with 6 to 9 digits is sent as digits only, with handler modes 3
                        // and 2. For example, "AB-123456" becomes "123456".
                        if (6 <= digitCount && digitCount < 10) {
                            ManagerAuth.signIn(digits, password, new ManagerLoginHandler(activity, (byte) 3), new ManagerLoginErrorHandler(activity, (byte) 2));
                        } else if (!PhoneValidator.isValid(login)) {
                            Toast.makeText(activity,
                                    "Ge\u00e7erli bir telefon numaras\u0131 (05xxxxxxxxx, 11 haneli) veya e-posta adresi girin",
                                    1).show();
                        } else {
                            StringBuilder phoneBuilder = new StringBuilder();
                            int phoneLength = login.length();
                            for (int position = 0; position < phoneLength; position++) {
                                char character = login.charAt(position);
                                if (Character.isDigit(character)) {
                                    phoneBuilder.append(character);
                                }
                            }
                            ManagerAuth.signIn(phoneBuilder.toString(), password, new ManagerLoginHandler(activity, (byte) 1), new ManagerLoginErrorHandler(activity, (byte) 0));
                        }
                    }
                    return;
                }
                case 4: {
                    Activity activity = (Activity) this.owner;
                    String argument = (String) this.input;
                    String secondArgument = (String) this.data;
                    String thirdArgument = (String) this.control;
                    Adapter adapter = (Adapter) this.holder;
                    PackageRequest packageRequest = (PackageRequest) this.extra;
                    // The three strings are passed through untouched. The outcome goes to a
                    // CallbackRelay holding the adapter and packageRequest.
                    PackageManagerHelper.request(activity, argument, secondArgument, thirdArgument, new CallbackRelay(adapter, packageRequest, (byte) 26));
                    return;
                }
                case 5: {
                    // Requests access without a code.
                    TextView requestView = (TextView) this.owner;
                    Object code = (String) this.input;
                    Activity activity = (Activity) this.data;
                    FrameLayout frameLayout = (FrameLayout) this.control;
                    TextView labelView = (TextView) this.extra;
                    TextView detailView = (TextView) this.holder;
                    // 8 is View.GONE, so the request link is hidden before the call. The failure
                    // handler receives the same view.
                    requestView.setVisibility(8);
                    // A null code is replaced by JSONObject.NULL before it reaches the request
                    // builder.
                    ApiTask task = AppUtils.jsonResultFromObject(new JSONObject(), "", code == null ? JSONObject.NULL : code, "kodsuz_erisim_iste");
                    ScreenTaskCallback screenTaskCallback = new ScreenTaskCallback(activity, frameLayout, labelView, detailView, (byte) 6);
                    // The success callback runs on MainExecutor, while the failure listener is
                    // added without an executor.
                    task.addSuccessListener(MainExecutor.INSTANCE, screenTaskCallback);
                    task.addFailureListener(new ErrorHandlerWithView(requestView, (byte) 0));
                    return;
                }
                default: {
                    // Steps back one page while the counter allows it.
                    Counter counter = (Counter) this.owner;
                    List list = (List) this.input;
                    TextView firstView = (TextView) this.data;
                    TextView secondView = (TextView) this.control;
                    TextView thirdView = (TextView) this.extra;
                    Adapter adapter = (Adapter) this.holder;
                    int count = counter.value;
                    // The counter stops at 0, so clicks on the first page do nothing. For example,
                    // a value of 2 becomes 1, and the three text views and the adapter are
                    // refreshed through CourierListUpdater.
                    if (count > 0) {
                        count--;
                        counter.value = count;
                        CourierListUpdater.update(list, counter, firstView, secondView, thirdView, adapter);
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this outer throw only marks the end of the path.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Mode 1 constructor: the schedule map goes into control and the dialog into extra.
     */
    public MultiActionClickListener2(Adapter holder, AlertDialog extra, CalisanlarActivity owner, ArrayList input, LinkedHashMap control, JSONObject data) {
        this.mode = 1;
        this.data = data;
        this.owner = owner;
        this.input = input;
        this.holder = holder;
        this.control = control;
        this.extra = extra;
    }

    /**
     * Mode 4 constructor: the three strings go into input, data and control, and the package
     * request into extra.
     */
    public MultiActionClickListener2(Activity owner, String input, String data, String control, Adapter holder, PackageRequest extra) {
        this.mode = 4;
        this.owner = owner;
        this.input = input;
        this.data = data;
        this.control = control;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * General constructor for the remaining modes, with the mode supplied by the caller. Here
     * control and extra are typed as View, which fits modes 0, 2, 3, 5 and the default, since all
     * of them read views from those fields.
     */
    public MultiActionClickListener2(Object owner, Object input, Object data, View control, View extra, Object holder, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
        this.data = data;
        this.control = control;
        this.extra = extra;
        this.holder = holder;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
