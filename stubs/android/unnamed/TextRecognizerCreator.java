// Stand-in for ML Kit's ITextRecognizerCreator binder interface.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface TextRecognizerCreator extends IInterface {
    RemoteTextRecognizer newTextRecognizer(BinderHolder context) throws RemoteException;

    RemoteTextRecognizer newTextRecognizerWithOptions(BinderHolder context, RecognizerOptionsParcel options) throws RemoteException;
}
