/*
 * Gives ManagerUtils.LOCALE a second name, LOCALE, copied when the class initializes.
 */
package unnamed;

import com.ixnolia.yonetici.ManagerUtils;

import java.util.Locale;

public abstract class LocaleHolder {
    public static final Locale LOCALE = ManagerUtils.LOCALE;
}
