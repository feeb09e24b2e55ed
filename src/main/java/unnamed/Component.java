/*
 * Describes one registered component: the interface keys it provides, its dependencies, two flags,
 * the factory that yields it and a set of extra types. Instances come either from the builders or
 * from of, which wraps a ready object in a ConstantMapper with no dependencies.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component {
  public final String name;
  public final Set interfaces;
  public final Set dependencies;
  public final boolean eager;
  public final boolean type;
  public final ResultMapper factory;
  public final Set extraTypes;

  /**
   * The sets are wrapped as unmodifiable views, not copied, so later changes to the passed sets
   * show through; each flag is true for any nonzero int.
   */
  public Component(String name, Set interfaceSet, Set dependencySet, int eagerFlag, int typeFlag, ResultMapper resultMapper, Set extraSet) {
    this.name = name;
    this.interfaces = Collections.unmodifiableSet(interfaceSet);
    this.dependencies = Collections.unmodifiableSet(dependencySet);
    this.eager = eagerFlag != 0;
    this.type = typeFlag != 0;
    this.factory = resultMapper;
    this.extraTypes = Collections.unmodifiableSet(extraSet);
  }

  public static ComponentBuilder builderFor(InterfaceKey key) {
    return new ComponentBuilder(key);
  }

  public static ComponentBuilder builder(Class cls) {
    return new ComponentBuilder(cls);
  }

  /**
   * Keys collapse as in any HashSet, so repeating cls among the extras adds nothing; a null extra
   * is refused with the message "Null interface". The result has a null name and both flags false.
   */
  public static Component of(Object obj, Class cls, Class... extraInterfaces) {
    HashSet interfaceSet = new HashSet();
    HashSet dependencySet = new HashSet();
    HashSet extraSet = new HashSet();
    interfaceSet.add(InterfaceKey.of(cls));
    for (Class extraInterface : extraInterfaces) {
      Arguments.requireNonNull(extraInterface, "Null interface");
      interfaceSet.add(InterfaceKey.of(extraInterface));
    }
    ConstantMapper mapper = new ConstantMapper(obj, (byte) 1);
    return new Component(null, new HashSet(interfaceSet), new HashSet(dependencySet), 0, 0, mapper, extraSet);
  }

  public final String toString() {
    // eager and type print as 1 or 0, e.g. Component<[k]>{1, type=0, deps=[]}.
    return "Component<" + Arrays.toString(this.interfaces.toArray()) + ">{" + (this.eager ? 1 : 0) + ", type=" + (this.type ? 1 : 0) + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
  }
}
