// Stand-in for firebase-components' Component as the tracing registrar wraps it: its factory.
package unnamed;

public final class RegisteredComponent {
    public final ResultMapper factory;

    public RegisteredComponent(ResultMapper factory) {
        this.factory = factory;
    }
}
