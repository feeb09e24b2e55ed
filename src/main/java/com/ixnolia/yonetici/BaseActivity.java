/*
 * Provides the shared page for the manager panel screens. onCreate(Bundle) wraps a padded vertical
 * LinearLayout in a ScrollView, sets the title, and then calls the content hook chain (loadData,
 * then loadContent, then the no-argument onCreate), which subclasses override to fill
 * getContainer(). Server calls all pass through the four-argument callFunction, which sends
 * results to a callback and errors to the response handler or a toast. The firm code is read from
 * the intent or from the "patron" preferences, and openActivity passes it on with a title. Most
 * other members are aliases that forward to one implementation.
 */
package com.ixnolia.yonetici;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import unnamed.ActionFunction;
import unnamed.Adapter;
import unnamed.ApiClient2;
import unnamed.BaseActivity2;
import unnamed.MainExecutor;
import unnamed.Task;

/**
 * The common page of the manager's panel screens: a scrolling page titled by the screen with one
 * vertical container that the screen fills in its content hook, the firm it works for, calls to
 * the server, and the views the screens build their pages from.
 */
public class BaseActivity extends BaseActivity2 {
    /**
     * The same Locale object as ManagerUtils.LOCALE, so screens that format through either class
     * use one locale.
     */
    public static final Locale LOCALE = ManagerUtils.LOCALE;
    // Keys that are always present, whatever the server lists.
    public static final Collection defaultKeys = Collections.emptyList();

    /**
     * Created in onCreate(Bundle) before loadData runs, so it is null until then, and content
     * hooks can add views to it.
     */
    private LinearLayout container;
    /**
     * When null, no menu item is added; setPrimaryAction replaces it and rebuilds the menu.
     */
    private ActionFunction primaryAction;
    /**
     * When set, every later failed callFunction of this activity passes its stripped error text
     * here instead of showing a toast.
     */
    private ActionFunction responseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first; the title comes next, and the content hooks run last, once
        // the container is attached.
        super.onCreate(savedInstanceState);
        String title = getScreenTitle();
        // A null title leaves the activity's default title untouched.
        if (title != null) setTitle(title);
        ScrollView scroll = new ScrollView(this);
        // Makes the container stretch to the screen height when its content is shorter than the
        // screen.
        scroll.setFillViewport(true);
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // 16 is converted through dp(), so the padding scales with screen density.
        int pad = dp(16);
        container.setPadding(pad, pad, pad, pad);
        scroll.addView(container);
        setContentView(scroll);
        // Runs after setContentView, so views a hook adds to getContainer() appear on the visible
        // page.
        loadData();
    }

    // Title hook; by default the "baslik" extra the screen was opened with.
    public String getScreenTitle() {
        // Null when the screen was opened without the extra; onCreate then skips setTitle.
        return getIntent().getStringExtra("baslik");
    }

    // Panel path hook, overridden under any of its three names.
    public String getPanelPath() { return getEndpoint(); }
    /**
     * The path hooks form a chain, and an override at one level changes every level above it.
     * Overriding getPath changes all three, while overriding getEndpoint changes getPanelPath and
     * getEndpoint but leaves getPath null.
     */
    public String getEndpoint() { return getPath(); }
    public String getPath() { return null; }

    // Module key of the screen, if it belongs to one.
    public String getTypeKey() { return null; }

    // Content hook, overridden under any of its three names; runs once the page exists.
    public void loadData() { loadContent(); }
    /**
     * Overriding loadData or loadContent without calling super cuts the chain, so the no-argument
     * onCreate below it is never reached.
     */
    public void loadContent() { onCreate(); }
    /**
     * Has no parameters, which makes it a separate overload from the lifecycle onCreate(Bundle).
     * Left empty, it leaves a blank padded page.
     */
    public void onCreate() { }

    /**
     * Null if called before onCreate(Bundle) has built the page.
     */
    public final LinearLayout getContainer() {
        return container;
    }

    // The firm: the "firmaKodu" the screen was opened with, else the signed-in manager's firm.
    public final String getCompanyId() {
        // The intent extra wins, so a screen opened for another firm ignores the stored one.
        String code = getIntent().getStringExtra("firmaKodu");
        // Mode 0 is Context.MODE_PRIVATE. The method returns null when neither the extra nor the
        // preference exists.
        return code != null ? code : getSharedPreferences("patron", 0).getString("firmaKodu", null);
    }

    /**
     * None of these aliases caches a value; each call reads the intent and the preferences again.
     */
    public final String getFirmId() { return getCompanyId(); }
    public final String patronKey() { return getCompanyId(); }
    public final String firmCode() { return getCompanyId(); }

    // Opens another panel screen for the same firm.
    public final void openActivity(Class screen, String title) {
        // Forwards the current firm code so the opened screen resolves the same firm, and the
        // title becomes that screen's "baslik", which its default getScreenTitle returns.
        startActivity(new Intent(this, screen).putExtra("firmaKodu", getCompanyId()).putExtra("baslik", title));
    }

    // The screen's main action, offered in the action bar.
    public final void setPrimaryAction(ActionFunction action) {
        primaryAction = action;
        // Makes the platform call onCreateOptionsMenu again, so the "Ekle" item appears, or
        // disappears when the action is set to null.
        invalidateOptionsMenu();
    }

    // Receives the server's error texts instead of the default toast.
    public final void setResponseHandler(ActionFunction handler) {
        // Passing null restores the default toast.
        responseHandler = handler;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (primaryAction != null) {
            // Item id 1 is the id that onOptionsItemSelected checks; the item is always shown in
            // the bar, never in the overflow.
            menu.add(0, 1, 0, "Ekle").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both conditions are needed, because the menu may be stale after primaryAction was
        // cleared. Returning true consumes the tap; other items go to the superclass.
        if (item.getItemId() == 1 && primaryAction != null) {
            // The action receives the MenuItem itself as its argument.
            primaryAction.apply2(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- calls to the server ----

    /**
     * Calls the server function; on success shows okMessage (if any) and hands the result to the
     * callback (if any), on failure shows the server's message. Nothing is handed on once the
     * screen is finishing.
     */
    public final void callFunction(String name, JSONObject body, String okMessage, ActionFunction callback) {
        // Both listeners are registered with MainExecutor.INSTANCE. On success, the message toast
        // comes before the callback, so it still shows if the callback closes the screen.
        ApiClient2.call(name, body).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            if (isFinishing()) return;
            if (okMessage != null) showMessage(okMessage);
            // The callback receives the result object exactly as ApiClient2 delivers it.
            if (callback != null) callback.apply2(result);
        }).addOnFailureListener(MainExecutor.INSTANCE, error -> {
            if (isFinishing()) return;
            // The server's prefixes are stripped first, so the handler and the toast both get the
            // same short text.
            String message = errorText(error);
            if (responseHandler != null) responseHandler.apply2(message);
            else Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        });
    }

    // The firm's sections as the server lists them, for when the data tree holds none.
    public final void loadFallback(ActionFunction callback) {
        try {
            // Sends {"f": firm code}. If the firm code is null, org.json's put removes the key, so
            // the body is {}.
            callFunction("bolumlerim", new JSONObject().put("f", getCompanyId()), null, callback);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep callers free of try
            // blocks.
            throw new IllegalStateException(e);
        }
    }

    // The server's message without its permission and category prefixes.
    public static String errorText(Exception error) {
        // A null message becomes the fixed connection-error text.
        String message = error.getMessage();
        if (message == null) return "Bağlantı hatası";
        // Example: "Permission denied: BOLUM: Bölüm yok" loses the first prefix, leaving "BOLUM:
        // Bölüm yok". The second pattern then lazily removes everything up to the first category
        // word and its colon, giving "Bölüm yok". Each pattern removes at most one occurrence.
        return message.replaceFirst("^Permission denied:\\s*", "")
                .replaceFirst("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK|KAYIT|PROFIL):\\s*", "");
    }

    /**
     * Each overload here forwards to the four-argument callFunction. A null okMessage means no
     * success toast, and a null callback means the result is dropped.
     */
    public final void callFunction(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void callApi(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void callServer(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void callServer(String name, JSONObject body, String okMessage, ActionFunction callback) { callFunction(name, body, okMessage, callback); }
    public final void post(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void postRequest(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void postUpdate(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    /**
     * postAction and the three-argument sendRequest with a message pass no callback, so success
     * only shows the toast.
     */
    public final void postAction(String name, JSONObject body, String okMessage) { callFunction(name, body, okMessage, null); }
    public final void request(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void requestData(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void sendRequest(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void sendRequest(String name, JSONObject body, String okMessage) { callFunction(name, body, okMessage, null); }
    public final void sendRequest(String name, JSONObject body, String okMessage, ActionFunction callback) { callFunction(name, body, okMessage, callback); }
    public final void sendAction(String name, JSONObject body, ActionFunction callback) { callFunction(name, body, null, callback); }
    public final void sendAction(String name, JSONObject body, String okMessage, ActionFunction callback) { callFunction(name, body, okMessage, callback); }
    public final void submit(String name, JSONObject body, String okMessage, ActionFunction callback) { callFunction(name, body, okMessage, callback); }

    // ---- messages and dialogs ----

    public final void showMessage(String message) {
        // Uses the long duration, as the failure toast in callFunction does.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final void showInfo(String message) { showMessage(message); }

    // A message with one button that runs the action.
    public final void showDialog(String message, String button, Object action) {
        // The dialog has a single button, which calls perform with a null view, so a
        // View.OnClickListener action receives null.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> perform(action, null)).show();
    }

    // Asks before running the action.
    public final void confirm(String message, String button, Object action) {
        // The "Vazgeç" button has no listener, so it only closes the dialog without running
        // anything.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> perform(action, null))
                .setNegativeButton("Vazgeç", null).show();
    }

    public final void showConfirm(String message, String button, Object action) { confirm(message, button, action); }

    // Asks for a text; the callback gets what was written. defaults: the call's default-argument mask.
    public static void showInputDialog(android.app.Activity activity, String title, String hint, String initial, String button, ActionFunction callback, int defaults) {
        // The callback runs only on the positive button, and it receives the text even when the
        // text is empty.
        EditText input = new EditText(activity);
        input.setHint(hint);
        if (initial != null) input.setText(initial);
        // A null button label falls back to "Tamam".
        new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(button != null ? button : "Tamam", (dialog, which) -> callback.apply2(input.getText().toString()))
                .setNegativeButton("Vazgeç", null).show();
    }

    // Asks for a text (a number when numeric) under a title; the callback gets what was written.
    public final void askInput(String title, String hint, String initial, boolean numeric, String button, ActionFunction callback) {
        EditText input = new EditText(this);
        input.setHint(hint);
        // Allows digits and a decimal point without a sign. The callback still receives a String,
        // so callers parse it themselves.
        if (numeric) input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (initial != null) input.setText(initial);
        // Selecting the initial text means the first keystroke replaces it instead of appending to
        // it.
        input.setSelectAllOnFocus(true);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton(button != null ? button : "Tamam", (dialog, which) -> callback.apply2(input.getText().toString()))
                .setNegativeButton("Vazgeç", null).show();
    }

    public static void showTextInput(android.app.Activity activity, String title, String hint, String initial, String button, ActionFunction callback, int defaults) {
        // Forwards all arguments unchanged.
        showInputDialog(activity, title, hint, initial, button, callback, defaults);
    }

    // Runs a click, dialog, function or task action.
    public static void perform(Object action, View view) {
        // The checks run in order and the first match wins, so an object that is both a click
        // listener and a Runnable is treated as a click. A null action, or one of any other type,
        // does nothing. A DialogInterface listener receives a null dialog and BUTTON_POSITIVE.
        if (action instanceof View.OnClickListener) ((View.OnClickListener) action).onClick(view);
        else if (action instanceof DialogInterface.OnClickListener) ((DialogInterface.OnClickListener) action).onClick(null, DialogInterface.BUTTON_POSITIVE);
        else if (action instanceof ActionFunction) ((ActionFunction) action).apply2(view);
        else if (action instanceof Task) ((Task) action).run();
        else if (action instanceof Runnable) ((Runnable) action).run();
    }

    // ---- views ----

    public final int dp(int value) {
        // Density conversion is delegated so that every screen scales the same way.
        return ManagerUtils.dp(this, value);
    }

    public final TextView createLabel(String text, float size, int color, boolean bold) {
        // A colour of 0 switches the last textView argument from 0 to 4; any other colour is
        // passed through as given.
        return ManagerUtils.textView(this, text, size, color, bold, color == 0 ? 4 : 0);
    }

    public final TextView createColoredText(String text, float size, int color, boolean bold) { return createLabel(text, size, color, bold); }
    public final TextView createHeader(String text, float size, int color, boolean bold) { return createLabel(text, size, color, bold); }

    // A small note line in the given colour.
    public final TextView createNote(int color, String text) {
        // Size 13 and not bold; 4dp above and below separate consecutive notes.
        TextView note = createLabel(text, 13.0f, color, false);
        note.setPadding(0, dp(4), 0, dp(4));
        return note;
    }

    public final TextView createHeader(int color, String text) {
        // Bold at the same size; 10dp above and 2dp below keep the header closer to the content
        // that follows it.
        TextView header = createLabel(text, 13.0f, color, true);
        header.setPadding(0, dp(10), 0, dp(2));
        return header;
    }

    public final TextView makeHint(int color, String text) { return createNote(color, text); }

    /**
     * A button running the action (a click listener, dialog listener, function or task); the
     * colour, when given, fills it with white text.
     */
    public final Button createButton(String text, Integer color, Object action) {
        Button button = new Button(this);
        button.setText(text);
        // Keeps the text as written instead of the button theme's uppercase.
        button.setAllCaps(false);
        // With a null colour, the platform's button background and text colour stay in place.
        if (color != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(dp(8));
            button.setBackground(shape);
            // Opaque white, which stays readable on the filled shape.
            button.setTextColor(0xFFFFFFFF);
        }
        // perform receives the button itself as the view.
        button.setOnClickListener(v -> perform(action, v));
        return button;
    }

    public final Button makeButton(String text, Integer color, Object action) { return createButton(text, color, action); }

    // A two-state button; the selected one is filled.
    public final Button createToggle(String text, boolean selected, Object action) {
        // Selected buttons get the green fill; unselected ones pass null and keep the plain
        // platform look.
        return createButton(text, selected ? 0xFF047857 : null, action);
    }

    // A rounded chip; the selected one is filled.
    public final TextView createChip(String text, boolean selected, Object action) {
        // Selected chips show white bold text on green, and unselected chips show dark text on
        // light grey.
        TextView chip = createLabel(text, 13.0f, selected ? 0xFFFFFFFF : 0xFF212121, selected);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(selected ? 0xFF047857 : 0xFFE5E7EB);
        shape.setCornerRadius(dp(16));
        chip.setBackground(shape);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        // The chip is passed to perform as the view.
        chip.setOnClickListener(v -> perform(action, v));
        return chip;
    }

    // The views side by side, sharing the width.
    public final LinearLayout createRow(View... views) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (View view : views) {
            // A zero width with weight 1 gives each view an equal share, and -2 is WRAP_CONTENT
            // for the height. With three views, each gets a third of the row minus its 2dp
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
            params.setMargins(dp(2), dp(2), dp(2), dp(2));
            row.addView(view, params);
        }
        return row;
    }

    public final LinearLayout createButtonRow(View... views) { return createRow(views); }
    public final LinearLayout buttonRow(View... views) { return createRow(views); }

    /**
     * Unlike its neighbours, it is not final, so a screen can override how its action buttons are
     * built.
     */
    public Button actionButton(String text, Integer color, Object action) { return createButton(text, color, action); }
    public final LinearLayout createPairRow(View first, View second) { return createRow(first, second); }
    public final LinearLayout makeRow(View first, View second) { return createRow(first, second); }

    // Chips in a line that scrolls sideways.
    public final HorizontalScrollView createChipGroup(View... chips) {
        // A LinearLayout is horizontal by default, and its wrap-content width lets the row grow
        // wider than the screen and scroll.
        LinearLayout row = new LinearLayout(this);
        for (View chip : chips) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // An 8dp right margin spaces the chips; there is no left margin, so the first chip
            // lines up with the container's edge.
            params.setMargins(0, dp(4), dp(8), dp(4));
            row.addView(chip, params);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(row);
        return scroll;
    }

    public final HorizontalScrollView chipRow(View... chips) { return createChipGroup(chips); }

    // One-choice chips of the options (read again on each drawing) in box; a tap picks one into choice.value and draws them again.
    public final void drawChoiceChips(LinearLayout box, Supplier<List> options, Adapter choice) {
        // Clearing first means each redraw replaces the old chip group instead of stacking a
        // second one beside it.
        box.removeAllViews();
        ArrayList chips = new ArrayList();
        // The supplier is read again on every draw, so a changed list shows after the next tap.
        for (Object option : options.get()) {
            // The lambda is cast to Runnable because perform takes an Object, which gives the
            // lambda no target type. The tap stores the option's text and then rebuilds the box
            // from scratch.
            chips.add(createChip(String.valueOf(option), option.equals(choice.value), (Runnable) () -> {
                choice.value = String.valueOf(option);
                drawChoiceChips(box, options, choice);
            }));
        }
        // createChip returns a TextView, so the list is copied into a TextView[] and passed as the
        // View varargs.
        box.addView(createChipGroup((TextView[]) chips.toArray(new TextView[0])));
    }

    // A card with a border colour.
    public final LinearLayout createCard(int background, int border) {
        // The cast below requires verticalLayout to give the card a GradientDrawable background;
        // the stroke is a 1dp border in the given colour.
        LinearLayout card = ManagerUtils.verticalLayout(this, background, 0);
        ((GradientDrawable) card.getBackground()).setStroke(dp(1), border);
        return card;
    }

    public final LinearLayout bubble(int background, int border) { return createCard(background, border); }

    // ---- the helpers under the names the screens use ----

    public static double toDouble(Object value) { return ManagerUtils.toDouble(value); }
    public static double toDoubleValue(Object value) { return ManagerUtils.toDouble(value); }
    public static double toNumber(Object value) { return ManagerUtils.toDouble(value); }
    public static double asNumber(Object value) { return ManagerUtils.toDouble(value); }
    public static double numberValue(Object value) { return ManagerUtils.toDouble(value); }
    public static double parseNumber(Object value) { return ManagerUtils.toDouble(value); }
    public static double toInt(Object value) { return ManagerUtils.toDouble(value); }
    public static double toLong(Object value) { return ManagerUtils.toDouble(value); }
    public static double asLong(Object value) { return ManagerUtils.toDouble(value); }
    /**
     * Delegates to ManagerUtils.toTimestamp, still as a double.
     */
    public static double toTimestamp(Object value) { return ManagerUtils.toTimestamp(value); }
    /**
     * These text aliases all share toStringOrNull.
     */
    public static String toStringOrNull(Object value) { return ManagerUtils.toStringOrNull(value); }
    public static String stringOrNull(Object value) { return ManagerUtils.toStringOrNull(value); }
    public static String asString(Object value) { return ManagerUtils.toStringOrNull(value); }
    public static String textOrNull(Object value) { return ManagerUtils.toStringOrNull(value); }
    public static String toNullableString(Object value) { return ManagerUtils.toStringOrNull(value); }
    public static String optString(Object value) { return ManagerUtils.toStringOrNull(value); }
    public static String asText(Object value) { return ManagerUtils.toStringOrNull(value); }
    /**
     * These list aliases share toList; the four below share toMapList.
     */
    public static ArrayList toList(Object value) { return ManagerUtils.toList(value); }
    public static ArrayList asList(Object value) { return ManagerUtils.toList(value); }
    public static ArrayList toArrayList(Object value) { return ManagerUtils.toList(value); }
    public static ArrayList toMapList(Object value) { return ManagerUtils.toMapList(value); }
    public static ArrayList asMapList(Object value) { return ManagerUtils.toMapList(value); }
    public static ArrayList toProfileList(Object value) { return ManagerUtils.toMapList(value); }
    public static ArrayList parseMessages(Object value) { return ManagerUtils.toMapList(value); }
    /**
     * These four money aliases share one formatter; the next three delegate one to one.
     */
    public static String formatMoney(Object value) { return ManagerUtils.formatMoney(value); }
    public static String formatAmount(Object value) { return ManagerUtils.formatMoney(value); }
    public static String formatPrice(Object value) { return ManagerUtils.formatMoney(value); }
    public static String money(Object value) { return ManagerUtils.formatMoney(value); }
    public static String formatTime(Object value) { return ManagerUtils.formatTime(value); }
    public static String formatDate(Object value) { return ManagerUtils.formatDate(value); }
    public static String formatDateTime(Object value) { return ManagerUtils.formatDateTime(value); }

    // A message's text, whether it came as text or as a map holding "metin".
    public static String extractMessageText(Object value) {
        // For a Map, only "metin" is read, and a missing key gives toStringOrNull a null. Any
        // other value is converted as it is.
        return ManagerUtils.toStringOrNull(value instanceof Map ? ((Map) value).get("metin") : value);
    }

    /**
     * These static versions pass defaults straight through, unlike the instance createLabel, which
     * derives it from the colour.
     */
    public static TextView createText(Context context, String text, float size, int color, boolean bold, int defaults) { return ManagerUtils.textView(context, text, size, color, bold, defaults); }
    public static TextView createLabel(Context context, String text, float size, int color, boolean bold, int defaults) { return ManagerUtils.textView(context, text, size, color, bold, defaults); }
    public static TextView label(Context context, String text, float size, int color, boolean bold, int defaults) { return ManagerUtils.textView(context, text, size, color, bold, defaults); }
    public static TextView makeText(Context context, String text, float size, int color, boolean bold, int defaults) { return ManagerUtils.textView(context, text, size, color, bold, defaults); }
    public static TextView createStyledText(Context context, String text, float size, int color, boolean bold, int defaults) { return ManagerUtils.textView(context, text, size, color, bold, defaults); }
    public static TextView toastText(Context context, String text, float size, int color, boolean bold, int defaults) { return ManagerUtils.textView(context, text, size, color, bold, defaults); }
    /**
     * Here the third int is the defaults value, whereas in the instance createCard it is the
     * border colour.
     */
    public static LinearLayout createCard(Context context, int background, int defaults) { return ManagerUtils.verticalLayout(context, background, defaults); }
    public static LinearLayout card(Context context, int background, int defaults) { return ManagerUtils.verticalLayout(context, background, defaults); }
    /**
     * Returns a vertical layout, not the horizontal row that createRow(View...) builds.
     */
    public static LinearLayout createRow(Context context, int background, int defaults) { return ManagerUtils.verticalLayout(context, background, defaults); }
}
