/*
 * Acts on the recognised phrases while the dialog is still showing. The first phrase holding a
 * yes-word clicks the dialog's positive button. The first one holding a no-word dismisses the
 * dialog. When no phrase matches, a prompt is spoken to choose on screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.ixnolia.kurye.PaketlerimActivity;

import java.util.List;

/** The courier's spoken answer to a question of a shown dialog (9: delivered?): yes confirms, no closes. */
public final class VoiceAnswerListener implements ActionFunction {
    public final byte kind;
    public final AppDialog dialog;
    public final PaketlerimActivity activity;

    public VoiceAnswerListener(AppDialog dialog, PaketlerimActivity activity, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object heard) {
        // A result that is not a List is ignored, and so is any result that arrives after the
        // dialog has closed.
        List words = heard instanceof List ? (List) heard : null;
        if (words == null || !dialog.isShowing()) {
            return UnitValue.INSTANCE;
        }
        // Each phrase is tested for yes-words before no-words, so a phrase holding both confirms.
        for (Object word : words) {
            String text = String.valueOf(word);
            if (text.contains("evet") || text.contains("teslim ettim") || text.contains("aldım")) {
                Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Without a positive button, a yes still ends the check, and nothing is spoken.
                if (confirm != null) {
                    confirm.performClick();
                }
                return UnitValue.INSTANCE;
            }
            if (text.contains("hayır") || text.contains("hayir") || text.contains("vazgeç")) {
                dialog.dismiss();
                return UnitValue.INSTANCE;
            }
        }
        VoiceCommands.speak(activity, "Anlayamadım. Ekrandan seçebilirsiniz");
        return UnitValue.INSTANCE;
    }
}
