// Stand-in for Play services' AbstractSafeParcelable under another name in the copied code (see AbstractSafeParcelable).
package unnamed;

public abstract class d0 extends AbstractSafeParcelable {
}
