package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Forgot password, run off the main thread: finds the e-mail of the account registered with
 * the phone number (basvurular/&lt;phone&gt;/eposta) and asks the server to send it a reset link.
 * Gives the e-mail address.
 */
public final class PhoneTask implements Callable {
    public final byte kind;
    public final String phone;

    public PhoneTask(String phone, byte kind) {
        this.kind = kind;
        this.phone = phone;
    }

    @Override
    public final Object call() throws Exception {
        Object email = JSONUtil.convert(ClientProvider.read("basvurular/" + this.phone + "/eposta", null));
        if (!(email instanceof String) || !((String) email).contains("@")) {
            throw new Exception("Bu telefon numarasıyla kayıtlı hesap bulunamadı");
        }
        ClientProvider.auth("POST", "recover", new JSONObject().put("email", email), null);
        return email;
    }
}
