// Stand-in for googleid's GetSignInWithGoogleOption: the "Sign in with Google" request, bound to the
// given nonce.
package unnamed;

import android.os.Bundle;

import java.util.Collections;

public final class NonceRequest extends BaseCredentialOption {
    public final String nonce;

    public NonceRequest(String nonce) {
        super(new Bundle(), new Bundle(), false, Collections.emptySet(), 100);
        this.nonce = nonce;
    }
}
