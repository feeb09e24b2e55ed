/*
 * Builds a vertical, horizontally centred column with a 48 dp logo above one small grey line. That
 * line shows the app name and, when it can be read, the installed version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esnavia.calisan.R;

// The foot of a settings page: the logo, the app's name and its version.
public final class LogoFooter {
    public static LinearLayout create(Context context) {
        // Pixels per dp, rounded to a whole number: a density of 2.75 gives 3, so the logo is 144
        // px square and the top padding is 96 px.
        int unit = Math.round(context.getResources().getDisplayMetrics().density);
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER_HORIZONTAL);
        footer.setPadding(0, 32 * unit, 0, 16 * unit);
        footer.addView(LogoFactory.createLogo(context), new LinearLayout.LayoutParams(48 * unit, 48 * unit));
        String version = "";
        try {
            // The leading space separates the name from the version. A failed lookup leaves
            // version empty, and a null versionName becomes " null", which the name line drops.
            version = " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
        TextView name = new TextView(context);
        // With versionName "1.2" the line reads the app name, a space and "1.2".
        name.setText(context.getString(R.string.app_name) + (version.equals(" null") ? "" : version));
        name.setTextSize(12.0f);
        name.setTextColor(0xFF757575);
        name.setGravity(Gravity.CENTER);
        footer.addView(name);
        return footer;
    }
}
