package unnamed;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/** Turns a matched phone number into a link's target; the tag picks how. 0: its digits only. */
public final class PhoneTransformFilter implements Linkify.TransformFilter {
    public final byte kind;

    public PhoneTransformFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String transformUrl(Matcher match, String url) {
        switch (this.kind) {
            case 0:
                return url.replaceAll("\\D", "");
        }
        return url;
    }
}
