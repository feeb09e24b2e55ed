/*
 * Handles the results and errors of asynchronous account and settings lookups, with a mode byte
 * set by the constructor choosing the behavior. Mode 1 fetches a settings collection and passes
 * its own result to a new mode-0 callback. That callback builds the pay-settings form into a
 * layout and starts the schedule and history loads. Modes 2 and above look through the returned
 * accounts and pick either a patron path or a courier login path for one of two GirisActivity
 * screens. The fields must be paired the way the constructors pair them, because each branch casts
 * them to the types its mode expects.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.GirisActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class DeliveryTaskCallback implements ResultListener2 {
    /**
     * Picks the branch in handle and onResult. Mode 0 builds the form, mode 1 chains a collection
     * fetch, mode 2 serves the imported GirisActivity, and any other value serves the other
     * GirisActivity.
     */
    public final byte mode;
    public final BaseActivity2 host;
    /**
     * Holds a LinearLayout in modes 0 and 1 and the account string in the login modes.
     */
    public final Object viewOrData;
    /**
     * In mode 0 it picks the hint factor and the schedule type, and in mode 1 it picks the
     * collection. In the login modes it is passed on unchanged to the next task.
     */
    public final boolean flag;
    /**
     * Holds the own-settings Assignment in mode 0, the DataStore in mode 1 and the credential
     * string in the login modes.
     */
    public final Object item;

    /**
     * Mode-1 callback. Its result becomes the own-settings record of the mode-0 callback it
     * creates.
     */
    public DeliveryTaskCallback(DataStore dataStore, boolean flag, AyarlarActivity activity, LinearLayout layout) {
        this.mode = 1;
        this.item = dataStore;
        this.flag = flag;
        this.host = activity;
        this.viewOrData = layout;
    }

    private final void logWarning(ApiError error) {
    }

    private final void logError(ApiError error) {
    }

    /**
     * Modes 0 and 1 ignore errors. The login modes show "Hata: " followed by the described error
     * as a long toast, through Toast for mode 2 and ToastUtils for any other mode.
     */
    @Override
    public final void handle(ApiError error) {
        byte mode = this.mode;
        BaseActivity2 host = this.host;
        switch (mode) {
            case 0:
            case 1:
                break;
            case 2:
                Toast.makeText((GirisActivity) host, "Hata: ".concat(ErrorMessages.describe(error)), 1).show();
                break;
            default:
                ToastUtils.show((com.ixnolia.kurye.GirisActivity) host,
                        "Hata: ".concat(ErrorMessages.describe(error)), 1);
                return;
        }
    }

    @Override
    public final void onResult(Assignment result) {
        try {
            byte mode = this.mode;
            boolean flag = this.flag;
            String defaultRole = "kurye";
            Object viewOrData = this.viewOrData;
            BaseActivity2 host = this.host;
            Object item = this.item;
            switch (mode) {
                case 0: {
                    AyarlarActivity activity = (AyarlarActivity) host;
                    // Nothing is built once the activity is finishing, so a late result adds no
                    // views to a closing screen.
                    if (!activity.isFinishing()) {
                        LinearLayout layout = (LinearLayout) viewOrData;
                        Assignment ownSettings = (Assignment) item;
                        short inputType = activity.decimalInputType;
                        Object savedType = ownSettings.field("").value;
                        String savedTypeName;
                        if (savedType != null) {
                            savedTypeName = savedType.toString();
                        } else {
                            savedTypeName = null;
                        }
                        String currentTypeName = null;
                        Object currentType = result.field("").value;
                        if (currentType != null) {
                            currentTypeName = currentType.toString();
                        }
                        // Mutable holder shared by the change listener and the save action. It
                        // starts at the type name read from ownSettings, falls back to the one
                        // read from the fetched result, and may end up null if both are null.
                        Adapter selectedType = new Adapter();
                        selectedType.value = savedTypeName == null ? currentTypeName : savedTypeName;
                        double factor;
                        // Factor passed to every buildHint call: 1.2 when flag is set, otherwise
                        // its reciprocal 1/1.2 = 0.8333…, so the two cases invert each other.
                        if (flag) {
                            factor = 1.2;
                        } else {
                            factor = 0.8333333333333334;
                        }
                        // Each input gets a hint from buildHint, or a fixed fallback text when
                        // that returns null, and is prefilled with the saved value for the same
                        // key and pay type, or left blank when there is none. Keys such as
                        // paketBasiUcret appear under three pay types, so the second name keeps
                        // them apart.
                        String str = AyarlarActivity.buildHint(currentTypeName, result, factor, "saatlikUcret", "saatlikPaketKm", true);
                        String hourlyHint = str == null ? "Saatlik ücret (₺)" : str;
                        String str2 = AyarlarActivity.savedValue(savedTypeName, ownSettings, "saatlikUcret", "saatlikPaketKm");
                        EditText hourlyInput = activity.createInput(inputType, hourlyHint, str2 == null ? "" : str2);
                        String str3 = AyarlarActivity.buildHint(currentTypeName, result, factor, "paketBasiUcret", "saatlikPaketKm", true);
                        String packageHint = str3 == null ? "Paket başı ücret (₺)" : str3;
                        String str4 = AyarlarActivity.savedValue(savedTypeName, ownSettings, "paketBasiUcret", "saatlikPaketKm");
                        EditText packageInput = activity.createInput(inputType, packageHint, str4 == null ? "" : str4);
                        String str5 = AyarlarActivity.buildHint(currentTypeName, result, factor, "kmBasinaPaket", "saatlikPaketKm", false);
                        String kmHint = str5 == null ? "Her kaç km'de 1 paket bonusu" : str5;
                        String str6 = AyarlarActivity.savedValue(savedTypeName, ownSettings, "kmBasinaPaket", "saatlikPaketKm");
                        EditText kmInput = activity.createInput(inputType, kmHint, str6 == null ? "" : str6);
                        String str7 = AyarlarActivity.buildHint(currentTypeName, result, factor, "paketBasiUcret", "sadecePaketBasi", true);
                        String onlyPackageHint = str7 == null ? "Paket başı ücret (₺)" : str7;
                        String str8 = AyarlarActivity.savedValue(savedTypeName, ownSettings, "paketBasiUcret", "sadecePaketBasi");
                        EditText onlyPackageInput = activity.createInput(inputType, onlyPackageHint, str8 == null ? "" : str8);
                        String str9 = AyarlarActivity.buildHint(currentTypeName, result, factor, "sifirlamaGunu", "aylikPaketBasi", false);
                        String resetDayHint = str9 == null ? "Her ayın kaçında sıfırlanır (1-31)" : str9;
                        String str10 = AyarlarActivity.savedValue(savedTypeName, ownSettings, "sifirlamaGunu", "aylikPaketBasi");
                        // The reset day uses input type 2, Android's plain number class, while
                        // every other input uses the activity's decimalInputType.
                        EditText resetDayInput = activity.createInput(2, resetDayHint, str10 == null ? "" : str10);
                        String str11 = AyarlarActivity.buildHint(currentTypeName, result, factor, "maas", "aylikPaketBasi", true);
                        String salaryHint = str11 == null ? "Sabit aylık maaş (₺, isteğe bağlı)" : str11;
                        String str12 = AyarlarActivity.savedValue(savedTypeName, ownSettings, "maas", "aylikPaketBasi");
                        EditText salaryInput = activity.createInput(inputType, salaryHint, str12 == null ? "" : str12);
                        String str13 = AyarlarActivity.buildHint(currentTypeName, result, factor, "paketBasiUcret", "aylikPaketBasi", true);
                        String monthlyPackageHint = str13 == null ? "Paket başı ücret (₺)" : str13;
                        String str14 = AyarlarActivity.savedValue(savedTypeName, ownSettings, "paketBasiUcret", "aylikPaketBasi");
                        EditText monthlyPackageInput = activity.createInput(inputType, monthlyPackageHint, str14 != null ? str14 : "");
                        LinearLayout fieldsLayout = new LinearLayout(activity);
                        // Orientation 1 is vertical, and the 24 dp left padding indents the
                        // type-specific fields under the selector.
                        fieldsLayout.setOrientation(1);
                        fieldsLayout.setPadding(activity.dp(24), 0, 0, 0);
                        List payTypes = activity.payTypes;
                        String selectedTypeName = (String) selectedType.value;
                        // The listener receives the same holder, seven inputs, fields layout,
                        // fetched type name and flag as the updateFields call below, so changes
                        // and the first render use one argument set.
                        PayTypeChangeListener changeListener = new PayTypeChangeListener(selectedType, hourlyInput,
                                packageInput, kmInput, onlyPackageInput, resetDayInput, salaryInput, monthlyPackageInput,
                                fieldsLayout, activity, currentTypeName, flag);
                        layout.addView(activity.createTypeSelector(payTypes, selectedTypeName, changeListener));
                        layout.addView(fieldsLayout);
                        AyarlarActivity.updateFields(selectedType, hourlyInput, packageInput, kmInput, onlyPackageInput,
                                resetDayInput, salaryInput, monthlyPackageInput, fieldsLayout, activity, currentTypeName, flag);
                        CheckBox checkBox = new CheckBox(activity);
                        checkBox.setText("İptal edilen paketleri hakedişe dahil et");
                        // The box is checked only when the stored value equals Boolean.TRUE; a
                        // missing or null value leaves it unchecked.
                        checkBox.setChecked(EqualityUtils.areEqual(ownSettings.field("iptalDahil").value, Boolean.TRUE));
                        layout.addView(checkBox);
                        Integer saveColor = -16484265;
                        // The save action receives the widgets and the shared type holder, not
                        // values taken at this moment.
                        PackageSettingsCallable saveAction = new PackageSettingsCallable(selectedType, hourlyInput,
                                packageInput, kmInput, activity, checkBox, onlyPackageInput, resetDayInput,
                                monthlyPackageInput, salaryInput, flag);
                        layout.addView(activity.createButton("Kaydet", saveColor, saveAction));
                        // A set flag selects the esnaf schedule, otherwise sigortali. The schedule
                        // layout is attached before the asynchronous read, so anything added to it
                        // later appears below the Save button.
                        String scheduleType = flag ? "esnaf" : "sigortali";
                        LinearLayout scheduleLayout = new LinearLayout(activity);
                        scheduleLayout.setOrientation(1);
                        scheduleLayout.setPadding(0, activity.dp(10), 0, 0);
                        layout.addView(scheduleLayout);
                        List dayNames = ListFactory.listOf(new String[]{"Pazartesi", "", "",
                                "Perşembe", "Cuma", "Cumartesi", "Pazar"});
                        JSONObject payload = new JSONObject().put("sahip", activity.ownerId());
                        activity.callFunction("odeme_takvimi_oku", payload,
                                new SwitchTask2(scheduleType, activity, scheduleLayout, dayNames, (byte) 3));
                        // Pay-arrangement history is loaded only when flag is false, into the
                        // outer layout through ReloadCallback kind 9.
                        if (!flag) {
                            activity.callListFunction("hakedis_duzeni_gecmisi_oku", new JSONObject(),
                                    new ReloadCallback(activity, layout, (byte) 9));
                        }
                    }
                    return;
                }
                // A set flag reads hakedisDuzeni, otherwise hakedisDuzeniEsnaf. This callback's
                // result becomes the mode-0 callback's own settings, and the collection's result
                // becomes that callback's result.
                case 1:
                    ((DataStore) item).collection(flag ? "hakedisDuzeni" : "hakedisDuzeniEsnaf")
                            .fetch(new DeliveryTaskCallback((AyarlarActivity) host, (LinearLayout) viewOrData, flag, result));
                    return;
                case 2: {
                    String credential = (String) item;
                    GirisActivity girisActivity = (GirisActivity) host;
                    Assignment firstAccount = null;
                    // Only the first returned account is considered. With no results it stays null
                    // and the non-patron path below runs.
                    if (result.hasResults()) {
                        firstAccount = (Assignment) ListUtils3.firstOrNull(result.results());
                    }
                    if (firstAccount != null) {
                        String role = (String) firstAccount.field("").getAs(String.class);
                        // A null role counts as kurye, so only an explicit patron role takes the
                        // early-returning patron path.
                        if ((role != null ? role : defaultRole).equals("patron")) {
                            TaskRunner.runAsPatron(firstAccount, new ActionListener2(girisActivity, (byte) 5),
                                    new ActivityValueProvider((byte) 14), girisActivity, credential, this.flag, true);
                            return;
                        }
                    }
                    // When the account is missing or not a patron, login goes on through
                    // SwitchTask2 kind 19, which is given a LoginCallback and ActionListener2 kind
                    // 4.
                    String account = (String) viewOrData;
                    LoginCallback loginCallback = new LoginCallback(firstAccount, girisActivity, credential, flag);
                    ActionListener2 errorListener = new ActionListener2(girisActivity, (byte) 4);
                    TaskRunner.run(new SwitchTask2(girisActivity, loginCallback, account, errorListener, (byte) 19));
                    return;
                }
                default: {
                    String credential = (String) item;
                    // No results are treated as the empty list, so both searches below find
                    // nothing.
                    boolean hasResults = result.hasResults();
                    EmptyItems empty = EmptyItems.INSTANCE;
                    List accounts;
                    if (hasResults) {
                        accounts = ListUtils3.toList(result.results());
                    } else {
                        accounts = empty;
                    }
                    Iterable iterable = (Iterable) accounts;
                    Iterator iterator = iterable.iterator();
                    Object patronCandidate;
                    // Finds the first account whose role equals patron; a null role never matches
                    // here.
                    do {
                        if (!iterator.hasNext()) {
                            patronCandidate = null;
                            break;
                        }
                        patronCandidate = iterator.next();
                    } while (!EqualityUtils.areEqual(((Assignment) patronCandidate).field("").getAs(String.class), "patron"));
                    Assignment patronAccount = (Assignment) patronCandidate;
                    Object courierCandidate = null;
                    // A second scan from the start finds the first kurye account, where a null
                    // role also counts as kurye. For example, [patron, null role] yields the
                    // patron first and the second account as courier.
                    for (Object candidate : iterable) {
                        String role = (String) ((Assignment) candidate).field("").getAs(String.class);
                        if (role == null) {
                            role = "kurye";
                        }
                        if (role.equals("kurye")) {
                            courierCandidate = candidate;
                            break;
                        }
                    }
                    Assignment courierAccount = (Assignment) courierCandidate;
                    com.ixnolia.kurye.GirisActivity girisActivity = (com.ixnolia.kurye.GirisActivity) host;
                    String account = (String) viewOrData;
                    // With a patron found, the activity routes directly using the full list and
                    // both picks. Without one, PatronTask runs with the list and the courier pick.
                    if (patronAccount != null) {
                        Set roles = com.ixnolia.kurye.GirisActivity.managementRoles;
                        girisActivity.routeAfterAccountCheck(account, accounts, patronAccount, empty, courierAccount, credential, this.flag);
                    } else {
                        TaskRunner.run(new PatronTask(girisActivity, account, accounts, courierAccount, credential, this.flag));
                    }
                    return;
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Login-mode constructor; the mode is stored as given. It is meant for values of 2 and above,
     * because modes 0 and 1 cast these fields to layout and settings types.
     */
    public DeliveryTaskCallback(BaseActivity2 host, String account, String credential, boolean flag, byte mode) {
        this.mode = mode;
        this.host = host;
        this.viewOrData = account;
        this.item = credential;
        this.flag = flag;
    }

    /**
     * Mode-0 constructor, called by the mode-1 branch with that branch's result as ownSettings.
     */
    public DeliveryTaskCallback(AyarlarActivity activity, LinearLayout layout, boolean flag, Assignment ownSettings) {
        this.mode = 0;
        this.host = activity;
        this.viewOrData = layout;
        this.flag = flag;
        this.item = ownSettings;
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
