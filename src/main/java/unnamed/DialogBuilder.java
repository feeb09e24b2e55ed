/*
 * Collects dialog settings and turns them into a ShownDialog in create(). Title, message and view
 * come from params, each with fallback fields checked in a fixed order; buttons come from three
 * slots filled by the many setter aliases; an item list, when set, replaces any other view. The
 * form methods lazily build one vertical layout that becomes a scrolling view when no other view
 * is given. The static show builds a form dialog whose save button is reattached after showing, so
 * the save action decides when the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app's alert dialogs. The screens write title, message, view... straight into
 * params and give the buttons through the setters (under several names); create() builds the
 * dialog from both. It also builds form dialogs: fields added one under the other, shown with a
 * save button that keeps the dialog open until the save action closes it.
 */
public class DialogBuilder {
    public final Context context;
    /**
     * Screens write title, message, items and choice state into this directly before calling
     * create; create reads it only once.
     */
    public final DialogParams params = new AlertParams();
    /**
     * Parallel to buttonListeners, indexed 0 positive, 1 negative, 2 neutral; a null text means
     * that button is not added.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    /**
     * Stays null until the first field, label, note or view is added through form().
     */
    private LinearLayout form;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    // Slots 0, 1, 2 are the positive, negative and neutral buttons.
    private DialogBuilder button(int slot, CharSequence text, DialogInterface.OnClickListener listener) {
        buttonTexts[slot] = text;
        buttonListeners[slot] = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) { return button(0, text, listener); }
    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) { return button(1, text, listener); }
    public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) { return button(2, text, listener); }
    public DialogBuilder setPositive(CharSequence text, DialogInterface.OnClickListener listener) { return button(0, text, listener); }
    public DialogBuilder positive(CharSequence text, DialogInterface.OnClickListener listener) { return button(0, text, listener); }
    public DialogBuilder positiveButton(CharSequence text, DialogInterface.OnClickListener listener) { return button(0, text, listener); }
    public DialogBuilder addPositive(CharSequence text, DialogInterface.OnClickListener listener) { return button(0, text, listener); }
    public DialogBuilder setNegative(CharSequence text, DialogInterface.OnClickListener listener) { return button(1, text, listener); }
    public DialogBuilder negative(CharSequence text, DialogInterface.OnClickListener listener) { return button(1, text, listener); }
    public DialogBuilder negativeButton(CharSequence text, DialogInterface.OnClickListener listener) { return button(1, text, listener); }
    public DialogBuilder addNegative(CharSequence text, DialogInterface.OnClickListener listener) { return button(1, text, listener); }
    public DialogBuilder setCloseButton(CharSequence text, DialogInterface.OnClickListener listener) { return button(1, text, listener); }

    // A list of items; tapping one reports it and closes the dialog.
    public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.itemClickListener = listener;
        return this;
    }

    public ShownDialog create() {
        DialogParams p = params;
        ShownDialog dialog = new ShownDialog(context);
        // Each of title and message has a fallback field (d and f) read only when the main one is
        // null.
        CharSequence title = p.title != null ? p.title : p.d;
        CharSequence message = p.message != null ? p.message : p.f;
        // With no title, the message moves up into the title and details become the message. With
        // both, details follow after a blank line: message "A" with details "B" becomes "A", an
        // empty line, then "B".
        if (p.details != null) {
            if (title == null) {
                title = message;
                message = p.details;
            } else {
                message = message == null ? p.details : message + "\n\n" + p.details;
            }
        }
        // Explicit views are tried in order view, customView, s.
        View view = p.view != null ? p.view : p.customView != null ? p.customView : p.s;
        // The form is used only when no explicit view exists, and is wrapped in a ScrollView so a
        // long form can scroll.
        if (view == null && form != null) {
            ScrollView scroll = new ScrollView(context);
            scroll.addView(form);
            view = scroll;
        }
        // Items win over every view, the form included.
        if (p.items != null) view = itemList(dialog);
        if (title != null) dialog.setTitle(title);
        if (message != null) dialog.setMessage(message);
        if (view != null) dialog.setView(view);
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < 3; i++) {
            // A slot whose text is null adds no button, even if it has a listener.
            if (buttonTexts[i] != null) dialog.setButton(which[i], buttonTexts[i], buttonListeners[i]);
        }
        dialog.setCancelable(p.cancelable);
        return dialog;
    }

    public ShownDialog build() { return create(); }

    public ShownDialog show() {
        ShownDialog dialog = create();
        dialog.show();
        return dialog;
    }

    // The items as a plain, single-choice or multi-choice list.
    private ListView itemList(AppDialog dialog) {
        DialogParams p = params;
        // Either flag name turns the mode on. Multi is tested first, so it wins if both are set.
        boolean single = p.singleChoice || p.isSingleChoice;
        boolean multi = p.multiChoice || p.isMultiChoice;
        // itemClickListener is preferred; onClickListener is used only when it is null.
        DialogInterface.OnClickListener listener = p.itemClickListener != null ? p.itemClickListener : p.onClickListener;
        ListView list = new ListView(context);
        int layout = multi ? android.R.layout.simple_list_item_multiple_choice
                : single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
        list.setAdapter(new ArrayAdapter<>(context, layout, p.items));
        if (multi) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            // Ticks are copied only as far as checkedItems reaches; a null or shorter array leaves
            // the remaining rows unticked.
            for (int i = 0; p.checkedItems != null && i < p.checkedItems.length; i++) list.setItemChecked(i, p.checkedItems[i]);
        } else if (single) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // A negative checkedItem, such as -1, leaves every row unchecked.
            if (p.checkedItem >= 0) list.setItemChecked(p.checkedItem, true);
        }
        list.setOnItemClickListener((parent, row, position, id) -> {
            // In multi mode the ListView has already toggled the row. The new state is written
            // back into checkedItems and reported, and the dialog stays open.
            if (multi) {
                boolean checked = list.isItemChecked(position);
                if (p.checkedItems != null) p.checkedItems[position] = checked;
                if (p.multiChoiceListener != null) p.multiChoiceListener.onClick(dialog, position, checked);
                return;
            }
            if (listener != null) listener.onClick(dialog, position);
            // A plain list closes after the tap. A single-choice list stays open so the user can
            // still change the choice before pressing a button.
            if (!single) dialog.dismiss();
        });
        // Stored on the dialog so callers can read the checked rows later.
        dialog.list = list;
        return list;
    }

    // ---- form dialogs ----

    private LinearLayout form() {
        if (form == null) {
            form = new LinearLayout(context);
            form.setOrientation(LinearLayout.VERTICAL);
            // 20 dp in pixels: at density 2.0, pad is 40, giving 40 px at the sides and 20 px on
            // top.
            int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
            form.setPadding(pad, pad / 2, pad, 0);
        }
        return form;
    }

    private void addLabel(String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(13.0f);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        // 8 dp of space above each label separates it from the field before.
        view.setPadding(0, Math.round(8 * context.getResources().getDisplayMetrics().density), 0, 0);
        form().addView(view);
    }

    public void addView(View view) {
        form().addView(view);
    }

    /**
     * A labelled text field; kind (TELEFON, ONDALIK) sets the keyboard. The last argument marks
     * the arguments left at their defaults: 4 the kind (plain text), 8 the hint (none).
     */
    public static EditText addField(DialogBuilder builder, String label, String value, Object kind, String hint, int defaults) {
        EditText field = new EditText(builder.context);
        // Bit 4 makes kind ignored. With defaults 12 and kind TELEFON, the field is plain
        // capitalised text with no hint.
        String type = (defaults & 4) == 0 && kind != null ? kind.toString() : "";
        // Any kind other than TELEFON or ONDALIK falls through to plain text with sentence
        // capitals.
        field.setInputType(type.equals("TELEFON") ? InputType.TYPE_CLASS_PHONE
                : type.equals("ONDALIK") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        if ((defaults & 8) == 0 && hint != null) field.setHint(hint);
        field.setText(value);
        // The label is added before the field, so it sits above it.
        builder.addLabel(label);
        builder.form().addView(field);
        return field;
    }

    // A labelled choice among (key, label) pairs, starting at the given key (else the first).
    public ChoiceField addChoice(String label, String selected, List options) {
        // keys and labels stay index-aligned, so spinner position i maps to keys.get(i) in
        // ChoiceField.
        ArrayList keys = new ArrayList();
        ArrayList labels = new ArrayList();
        for (Object option : options) {
            keys.add(((KeyValue) option).key);
            labels.add(String.valueOf(((KeyValue) option).value));
        }
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        ChoiceField choice = new ChoiceField(spinner, keys);
        if (selected != null) choice.select(selected);
        // The label is added before the spinner, so it sits above it even though the spinner was
        // built first.
        addLabel(label);
        form().addView(spinner);
        return choice;
    }

    public CheckBox addCheckBox(String label, boolean checked) {
        CheckBox box = new CheckBox(context);
        box.setText(label);
        box.setChecked(checked);
        form().addView(box);
        return box;
    }

    public TextView addNote(int color, String text) {
        TextView note = new TextView(context);
        note.setText(text);
        note.setTextSize(13.0f);
        note.setTextColor(color);
        form().addView(note);
        return note;
    }

    /**
     * Shows the form. The save button hands save a task that closes the dialog, so the dialog
     * stays open until the save has gone through. Mask bit 4 leaves the cancel button at
     * "Vazgeç".
     */
    public static ShownDialog show(DialogBuilder builder, String title, String save, String cancel, ActionFunction onSave, int defaults) {
        builder.params.title = title;
        // The save button is registered without a listener; its real click handler is set only
        // after the dialog is shown.
        builder.setPositiveButton(save, null);
        // Bit 4 or a null cancel text gives "Vazgeç".
        builder.setNegativeButton((defaults & 4) != 0 || cancel == null ? "Vazgeç" : cancel, null);
        ShownDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> {
            // getButton is read inside the show listener, once the dialog is shown. The click
            // calls onSave with a task that dismisses the dialog; a save that does not run that
            // task leaves the form open with the user's input.
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(v -> onSave.apply2((Task) () -> {
                dialog.dismiss();
                return UnitValue.INSTANCE;
            }));
        });
        // Shown only after the show listener is set, so the save button is wired before the user
        // sees it.
        dialog.show();
        return dialog;
    }
}
