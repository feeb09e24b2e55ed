// Stand-in for ML Kit's base Binder stub: the same as BinderBase, with its hook named onTransact.
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends BinderBase {
    public BaseStub(String descriptor) {
        super(descriptor, (byte) 0);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        return onTransact(code, data, reply);
    }
}
