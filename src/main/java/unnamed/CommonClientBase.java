/*
 * Lets subclasses construct with no arguments, passing the superclass only nulls and zero.
 */
package unnamed;

public abstract class CommonClientBase extends com.google.android.gms.common.internal.a {
    protected CommonClientBase() {
        super(null, null, 0, null, null, null);
    }
}
