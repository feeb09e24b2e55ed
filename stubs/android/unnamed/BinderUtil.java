// Stand-in for Play services' ObjectWrapper: wraps an object in a binder in this process and unwraps it again.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderUtil extends BinderBase implements BinderHolder {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final Object wrapped;

    public BinderUtil(Object wrapped) {
        super(DESCRIPTOR, (byte) 0);
        this.wrapped = wrapped;
    }

    public static BinderHolder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof BinderHolder) {
            return (BinderHolder) local;
        }
        return () -> binder;
    }

    // The wrapped object, when the wrapper comes from this process.
    public static Object unwrap(BinderHolder holder) {
        if (holder instanceof BinderUtil) {
            return ((BinderUtil) holder).wrapped;
        }
        throw new IllegalArgumentException("Could not unwrap a remote object");
    }
}
