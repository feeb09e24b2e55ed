/*
 * Runs one credential request for a single option. The option is wrapped in a CredentialRequest
 * and a provider is chosen. The answer or an error reaches the caller through a ResultBridge built
 * from the action, label and state callback. Results are delivered on the activity's main
 * executor. When no provider is found, the error goes to the same bridge instead of being thrown.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class CredentialManagerHelper {
    public static void getCredential(BaseActivity2 activity, BaseCredentialOption option, String label, EnableButtonCallback stateCallback, ActionFunction actionFunction) {
        ArrayList options = new ArrayList<>();
        options.add(option);
        List optionList;
        CredentialRequest credentialRequest = new CredentialRequest(optionList = CollectionUtils.toList(options));
        CancellationSignal cancellationSignal = new CancellationSignal();
        Executor mainExecutor = activity.getMainExecutor();
        ResultBridge resultBridge = new ResultBridge(actionFunction, label, stateCallback);
        ProviderFinder providerFinder = new ProviderFinder(activity);
        RegistrationInfo registrationInfo;
        // A request object never equals this type string, so this branch is always taken.
        if ((Object) credentialRequest != "androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL") {
            for (BaseCredentialOption requestOption : (List<BaseCredentialOption>) optionList) {
            }
            int i = Build.VERSION.SDK_INT;
            registrationInfo = null;
            // On API 34 and above the platform provider is preferred when the device supports it,
            // otherwise ProviderFinder's provider is used; older versions go straight to
            // ProviderFinder.
            if (i >= 34) {
                PlatformProvider platformProvider = new PlatformProvider((BaseActivity2) providerFinder.context);
                if (platformProvider.isAvailableOnDevice()) {
                    registrationInfo = platformProvider;
                }
                if (registrationInfo == null) {
                    registrationInfo = providerFinder.findProvider();
                }
            } else if (i <= 33) {
                registrationInfo = providerFinder.findProvider();
            }
        } else {
            registrationInfo = providerFinder.findProvider();
        }
        // Even with no provider the callback still fires, through deliverError.
        if (registrationInfo != null) {
            registrationInfo.onGetCredential(activity, credentialRequest, cancellationSignal, mainExecutor, resultBridge);
        } else {
            resultBridge.deliverError(new ErrorMessage("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", (byte) 1));
        }
    }
}
