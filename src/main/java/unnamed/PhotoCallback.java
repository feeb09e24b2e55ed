package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delivery proof ready as an image data URL (0 a photo, 1 the customer's signature): it is
 * handed on as the proof of the delivery. A photo that could not be read hands on nothing.
 */
public final class PhotoCallback implements ActionFunction {
    public final byte kind;
    public final MessageCallbackHolder onProof;

    public PhotoCallback(MessageCallbackHolder onProof, byte kind) {
        this.kind = kind;
        this.onProof = onProof;
    }

    @Override
    public final Object apply2(Object image) {
        if (image == null) {
            return UnitValue.INSTANCE;
        }
        try {
            onProof.deliver(new JSONObject().put("tur", this.kind == 0 ? "fotograf" : "imza").put("resim", image)
                    .put("zaman", System.currentTimeMillis()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}
