/*
 * For kind 1, tells the user the boundary request reached the pool and reloads the pool screen.
 * Other kinds do nothing, and every path returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Map;

/** Kind 1: the boundary request went to the pool; the screen is read again. */
public final class PoolAction implements ActionFunction {
    public final byte kind;
    public final PoolSetupScreen screen;
    public final Map pool;

    public PoolAction(PoolSetupScreen screen, Map pool, byte kind) {
        this.kind = kind;
        this.screen = screen;
        this.pool = pool;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 1:
                // Falls back to the pool code "h" when the pool map has no name under "ad".
                Object name = pool.get("ad") != null ? pool.get("ad") : pool.get("h");
                screen.showMessage("Sınır isteğiniz \"" + name + "\" havuzuna gönderildi.");
                screen.reload();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
