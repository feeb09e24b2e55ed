// Stand-in for androidx.fragment's FragmentLayoutInflaterFactory: the fragment manager it inflates for.
package unnamed;

public class FragmentHost {
    public final Manager manager = new Manager();

    // The fragment manager as the factory uses it: the factory of special effects controllers.
    public static final class Manager {
        public Object effectsFactory() {
            return ContainerController.class;
        }
    }
}
