// Stand-in for androidx.credentials' GetCredentialRequest: the options a credential may answer.
package unnamed;

import java.util.List;

public final class CredentialRequest {
    public final List options;

    public CredentialRequest(List options) {
        this.options = options;
    }
}
