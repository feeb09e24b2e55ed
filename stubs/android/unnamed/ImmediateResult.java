// Stand-in for androidx.activity's synchronous contract result: the value returned without launching.
package unnamed;

public final class ImmediateResult {
    public final Object data;

    public ImmediateResult(Object data) {
        this.data = data;
    }
}
