/*
 * Wraps a 25-byte certificate for a binder interface. The array's hash is computed once in the
 * constructor and serves hashCode, the quick check in equals and transaction code 2, while
 * subclasses supply the bytes used for comparison and for code 1.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class GoogleCertificate extends BinderBase implements IInterface {
    public final int hash;

    public GoogleCertificate(byte[] certificate) {
        super("com.google.android.gms.common.internal.ICertData", (byte) 2);
        Checks.checkArgument(certificate.length == 25);
        this.hash = Arrays.hashCode(certificate);
    }

    public static byte[] encodeLatin1(String name) {
        try {
            // Every Java platform must support ISO-8859-1, so the AssertionError path is not
            // expected to run.
            return name.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof GoogleCertificate)) {
            try {
                // Lets the RemoteException handler below compile.
                if (false) {
                    throw (RemoteException) null;
                }
                GoogleCertificate other = (GoogleCertificate) obj;
                // Different hashes prove that the arrays differ, so the byte comparison runs only
                // when the hashes match.
                if (other.hash != this.hash) {
                    return false;
                } else {
                    BinderUtil wrapper = new BinderUtil(other.getCertificateBytes());
                    // The other certificate's bytes are wrapped in a BinderUtil and unwrapped
                    // again before Arrays.equals compares them element by element.
                    return Arrays.equals(getCertificateBytes(), (byte[]) BinderUtil.unwrap(wrapper));
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        // Code 1 replies with the certificate bytes wrapped as a binder and code 2 with the int
        // hash; any other code returns false.
        if (i == 1) {
            BinderUtil wrapper = new BinderUtil(getCertificateBytes());
            reply.writeNoException();
            ParcelHelper.writeBinder(reply, wrapper);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            reply.writeNoException();
            reply.writeInt(this.hash);
            return true;
        }
    }
}
