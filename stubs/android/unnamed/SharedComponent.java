// Stand-in for ML Kit's SharedPrefManager-like shared component a recognizer component is built with.
package unnamed;

public final class SharedComponent {
}
