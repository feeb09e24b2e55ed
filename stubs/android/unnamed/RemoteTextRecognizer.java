// Stand-in for ML Kit's ITextRecognizer binder interface.
package unnamed;

import android.os.IInterface;

public interface RemoteTextRecognizer extends IInterface {
}
