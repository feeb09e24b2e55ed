/*
 * Base for Resources subclasses, passing null to the single-argument Resources constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ResourcesStub extends Resources {
    protected ResourcesStub() {
        super(null);
    }
}
