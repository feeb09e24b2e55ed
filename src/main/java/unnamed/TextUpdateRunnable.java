/*
 * Applies a string to the stored activity when run. Type 0 shows it in the title view, type 1
 * stores it in textValue, and any other type parses it into numberValue.
 */
package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.HaritaCizimActivity;

public final class TextUpdateRunnable implements Runnable {
    public final byte type;
    public final HaritaCizimActivity activity;
    public final String value;

    public TextUpdateRunnable(HaritaCizimActivity haritaCizimActivity, String str, byte type) {
        this.type = type;
        this.activity = haritaCizimActivity;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte type = this.type;
        HaritaCizimActivity haritaCizimActivity = this.activity;
        String str = this.value;
        switch (type) {
            case 0:
                TextView textView = haritaCizimActivity.titleView;
                // If the title view is still null, Checks.fail is called and the throw of null
                // ends the run before any text is set.
                if (textView == null) {
                    Checks.fail("");
                    throw null;
                }
                textView.setText(str);
                break;
            case 1:
                haritaCizimActivity.textValue = str;
                break;
            default:
                Long parsed = NumberParser.parseLong(str);
                // When NumberParser returns null, -1 is stored; a parsed 12 is stored as 12.
                haritaCizimActivity.numberValue = parsed != null ? parsed.longValue() : -1L;
                break;
        }
    }
}
