/*
 * Builds and shows a dialog asking the courier why a package is rejected. The dialog holds the
 * title as a label, one radio option per reason in entries, and a free-text field that appears
 * only for the last reason. The positive button's click is handed to FormClickListener together
 * with the firm, pool and package codes, the dialog and onDone. Cancelling passes Boolean.FALSE to
 * onDone.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The courier turns down a package offered from a pool: the reason is asked (RejectReasons), then
 * sent (paket_reddet {f, hk, h, neden}, FormClickListener 1); when it went through, the step given
 * removes the offer.
 */
public final class SearchHelper {
    /**
     * Shares RejectReasons.OPTIONS. Its last entry is the one that opens the free-text field.
     */
    public static final List entries = RejectReasons.OPTIONS;

    private SearchHelper() {
    }

    public static void search(Activity activity, String firmCode, String poolCode, String title, String packageId, ActionFunction onDone) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * density);
        layout.setPadding(pad, (int) (8 * density), pad, 0);
        TextView label = new TextView(activity);
        label.setText(title);
        label.setTextSize(14.0f);
        layout.addView(label);
        RadioGroup reasons = new RadioGroup(activity);
        for (int i = 0; i < entries.size(); i++) {
            RadioButton option = new RadioButton(activity);
            option.setId(View.generateViewId());
            option.setText((String) entries.get(i));
            option.setTag(i);
            reasons.addView(option);
        }
        layout.addView(reasons);
        EditText other = new EditText(activity);
        other.setHint("Nedeni yazın");
        other.setVisibility(View.GONE);
        layout.addView(other);
        reasons.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            // The text field is shown only when the last option is checked. For example, with 5
            // reasons only the option tagged 4 shows it, and any other choice hides it again.
            other.setVisibility(checked != null && Integer.valueOf(entries.size() - 1).equals(checked.getTag()) ? View.VISIBLE : View.GONE);
        });
        // The positive button gets no listener here. If it had one, AlertDialog would dismiss the
        // dialog on every click, before a reason could be checked or the send could fail.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Paketi neden reddediyorsunuz?").setView(layout)
                .setPositiveButton("Reddet", null).setNegativeButton("Vazgeç", (d, which) -> onDone.apply2(Boolean.FALSE)).create();
        // getButton returns the button only once the dialog is shown, so the real click handler is
        // attached in the show listener. Attaching it there replaces the default dismissing
        // behaviour.
        dialog.setOnShowListener(d -> {
            Button send = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            send.setOnClickListener(new FormClickListener(reasons, other, send, activity, firmCode, poolCode, packageId, dialog, onDone));
        });
        dialog.show();
    }
}
