// Stand-in for ML Kit's ITextRecognizerCreator proxy: calls 1 and 2 of the remote creator.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TextRecognizerCreatorProxy implements TextRecognizerCreator {
    private static final String DESCRIPTOR = "com.google.mlkit.vision.text.aidls.ITextRecognizerCreator";

    private final IBinder remote;

    public TextRecognizerCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public RemoteTextRecognizer newTextRecognizer(BinderHolder context) throws RemoteException {
        return call(1, context, null);
    }

    @Override
    public RemoteTextRecognizer newTextRecognizerWithOptions(BinderHolder context, RecognizerOptionsParcel options) throws RemoteException {
        return call(2, context, options);
    }

    private RemoteTextRecognizer call(int code, BinderHolder context, RecognizerOptionsParcel options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            ParcelHelper.writeBinder(data, context);
            if (code == 2) {
                if (options == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    options.writeToParcel(data, 0);
                }
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            IBinder binder = reply.readStrongBinder();
            // A generated AIDL proxy passes the reply binder to its Stub's asInterface, which
            // returns the local object in the same process; this stub always wraps the binder in a
            // new lambda.
            return binder == null ? null : () -> binder;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
