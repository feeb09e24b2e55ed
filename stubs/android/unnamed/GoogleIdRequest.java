// Stand-in for googleid's GetGoogleIdOption: asks for a Google ID token bound to the given nonce.
package unnamed;

import android.os.Bundle;

import java.util.Collections;

public final class GoogleIdRequest extends BaseCredentialOption {
    public final String nonce;

    public GoogleIdRequest(String nonce) {
        super(new Bundle(), new Bundle(), true, Collections.emptySet(), 100);
        this.nonce = nonce;
    }
}
