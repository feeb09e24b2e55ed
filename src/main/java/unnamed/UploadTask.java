package unnamed;

import android.util.Base64;

import org.json.JSONObject;

/**
 * Kind 2, run in the background: a photo of the site's theme is uploaded under its key (the one
 * it replaces named too); the answer is the site, or a FailureResult.
 */
public final class UploadTask implements Task {
    public final byte kind;
    public final byte[] bytes;
    public final String key;
    public final String siteId;
    public final String previous;

    public UploadTask(byte[] bytes, String key, String siteId, String previous, byte kind) {
        this.kind = kind;
        this.bytes = bytes;
        this.key = key;
        this.siteId = siteId;
        this.previous = previous;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 2:
                try {
                    JSONObject body = new JSONObject().put("f", siteId).put("ad", key)
                            .put("gorsel", Base64.encodeToString(bytes, Base64.NO_WRAP)).put("eski", previous == null ? JSONObject.NULL : previous);
                    return JSONUtil.convert(ClientProvider.call("firma_sitesi_gorseli", body));
                } catch (Exception e) {
                    return new FailureResult(e);
                }
        }
        return UnitValue.INSTANCE;
    }
}
