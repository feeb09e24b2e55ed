// Stand-in for the account parcel Play services' ResolveAccountResponse carries (android.accounts.Account's name and type).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SolverContext implements Parcelable {
    public final String name;
    public final String type;

    /**
     * Empty or null name and type are accepted here, unlike android.accounts.Account, which throws
     * IllegalArgumentException.
     */
    public SolverContext(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SolverContext && Objects.equals(name, ((SolverContext) o).name) && Objects.equals(type, ((SolverContext) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(type);
    }
}
