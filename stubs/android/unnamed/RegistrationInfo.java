// Stand-in for the Google Play services credential provider of androidx.credentials, which can't be
// had here: there is no Google account on this host, so every request ends in NoCredentialException,
// delivered on the given executor like a real provider's answer.
package unnamed;

import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public class RegistrationInfo {
    public void onGetCredential(BaseActivity2 activity, CredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, ResultBridge callback) {
        executor.execute(() -> callback.deliverError(new NoCredentialException("No Google account is available on this device.")));
    }
}
