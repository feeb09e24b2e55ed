/*
 * A server-side binder stub for the text recognizer creator interface. asInterface turns an
 * IBinder into a TextRecognizerCreator, and onTransact decodes incoming calls and sends them to
 * the abstract factory methods inherited through the interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class TextRecognizerCreatorStub
extends BaseStub
implements TextRecognizerCreator {
    public static TextRecognizerCreator asInterface(IBinder iBinder) {
        // Returns the local object when the binder lives in this process, and otherwise wraps the
        // binder in a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizerCreator");
        if (localInterface instanceof TextRecognizerCreator) {
            return (TextRecognizerCreator) localInterface;
        }
        return new TextRecognizerCreatorProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // Code 1 creates a recognizer from a binder alone, and code 2 also reads optional options.
        // Any other code returns false and is not handled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            BinderHolder binderHolder = BinderUtil.asInterface(data.readStrongBinder());
            Parcelable.Creator<RecognizerOptionsParcel> creator = RecognizerOptionsParcel.CREATOR;
            int defaultValue = ParcelHelper.DEFAULT;
            // A leading int of 0 means no options were sent, and they are passed on as null.
            RecognizerOptionsParcel options = data.readInt() == 0 ? null : creator.createFromParcel(data);
            ParcelHelper.checkNoDataAvailable(data);
            RemoteTextRecognizer recognizer = newTextRecognizerWithOptions(binderHolder, options);
            reply.writeNoException();
            // A null recognizer is written as a null binder, so the reply keeps its shape either
            // way.
            if (recognizer == null) {
                reply.writeStrongBinder(null);
                return true;
            }
            // The cast requires every returned recognizer to be a BaseStub.
            reply.writeStrongBinder(((BaseStub) recognizer).asBinder());
            return true;
        }
        BinderHolder binderHolder = BinderUtil.asInterface(data.readStrongBinder());
        ParcelHelper.checkNoDataAvailable(data);
        RemoteTextRecognizer recognizer = newTextRecognizer(binderHolder);
        reply.writeNoException();
        if (recognizer == null) {
            reply.writeStrongBinder(null);
            return true;
        }
        reply.writeStrongBinder(((BaseStub) recognizer).asBinder());
        return true;
    }

    public TextRecognizerCreatorStub(String descriptor) {
        super(descriptor);
    }
}
