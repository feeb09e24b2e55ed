/*
 * Builds a round badge holding the first letter of the app name in bold white on the theme colour.
 * Its size is not set here: LogoFooter gives it one through layout params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.esnavia.calisan.R;

// The app's logo: its initial in a circle of the theme colour.
public final class LogoFactory {
    public static TextView createLogo(Context context) {
        TextView logo = new TextView(context);
        String name = context.getString(R.string.app_name);
        // An empty app name gives empty text. toUpperCase uses the default locale, so "abc" gives
        // "A", but a leading "i" becomes "İ" under a Turkish locale.
        logo.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        logo.setTextColor(0xFFFFFFFF);
        logo.setTextSize(20.0f);
        logo.setTypeface(Typeface.DEFAULT_BOLD);
        logo.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ColorUtils.primaryColor(context));
        logo.setBackground(circle);
        return logo;
    }
}
