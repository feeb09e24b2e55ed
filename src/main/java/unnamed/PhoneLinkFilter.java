package unnamed;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/** Turns a phone number found in text into what its link dials: its digits (and a leading +). */
public final class PhoneLinkFilter implements Linkify.TransformFilter {
    public final byte kind;

    public PhoneLinkFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String transformUrl(Matcher match, String url) {
        switch (this.kind) {
            case 1: {
                // The "tel:" scheme comes from the caller.
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < url.length(); i++) {
                    char ch = url.charAt(i);
                    if (Character.isDigit(ch) || (ch == '+' && digits.length() == 0)) {
                        digits.append(ch);
                    }
                }
                return digits.toString();
            }
        }
        return url;
    }
}
