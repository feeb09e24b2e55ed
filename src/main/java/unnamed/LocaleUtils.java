package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turkish words and the voice commands about a package: splitting speech into words, telling a
 * package command (call, address, route, message) from it and doing it, sending a message, the
 * payment methods that need a card device, and the language of the screens.
 */
public final class LocaleUtils {
    public static final Locale TURKISH = new Locale("tr", "TR");

    private LocaleUtils() {
    }

    /** Lower-case words of the text, in Turkish letters. */
    public static List tokenize(String text) {
        ArrayList words = new ArrayList();
        if (text == null) return words;
        for (String word : text.toLowerCase(TURKISH).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() > 0) words.add(word);
        }
        return words;
    }

    /** The package command the words say, or null. */
    public static ItemType matchPackageCommand(String text) {
        List words = tokenize(text);
        for (Object item : words) {
            String word = (String) item;
            if (word.startsWith("ara") || word.equals("telefon")) return ItemType.ARA;
            if (word.startsWith("adres")) return ItemType.ADRES;
            if (word.equals("yol") || word.startsWith("yol") && word.length() <= 6 || word.startsWith("navigasyon") || word.equals("tarif")) return ItemType.YOL;
            if (word.startsWith("mesaj") || word.equals("yaz")) return ItemType.MESAJ;
        }
        return null;
    }

    /** Does the command for the package: dials its customer, reads its address, routes to it or messages it. */
    public static void performAction(MainActivity activity, ItemType type, DeliveryOrder order, String text) {
        String phone = order.telefon == null ? "" : order.telefon.trim();
        String address = order.adres == null ? "" : order.adres.trim();
        switch (type) {
            case ARA:
                if (phone.length() == 0) {
                    VoiceCommands.speak(activity, "Bu paketin telefonu yok");
                    return;
                }
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))));
                return;
            case ADRES:
                VoiceCommands.speak(activity, address.length() == 0 ? "Bu paketin adresi yok" : address);
                return;
            case YOL:
                if (address.length() == 0) {
                    VoiceCommands.speak(activity, "Bu paketin adresi yok");
                    return;
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
                return;
            case MESAJ:
                if (phone.length() == 0) {
                    VoiceCommands.speak(activity, "Bu paketin telefonu yok");
                    return;
                }
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone)))
                        .putExtra("sms_body", text == null ? "" : text));
                return;
            default:
        }
    }

    /** Hands the text to a messaging app of the courier's choice, under the given title. */
    public static void sendMessage(MainActivity activity, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** Card payments (credit, debit or meal cards) are taken with the firm's card device. */
    public static boolean requiresDevice(String paymentMethod) {
        if (paymentMethod == null) return false;
        String method = paymentMethod.toLowerCase(TURKISH);
        return method.contains("kart") || method.contains("pos") || method.contains("kredi");
    }

    /** Shows the screens in the given language and country. */
    public static void setLocale(MainActivity activity, String language, String country) {
        Locale locale = country == null || country.length() == 0 ? new Locale(language) : new Locale(language, country);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }
}
