package unnamed;

/** The one class of Kotlin Ref.ObjectRef references; see pe1. */
public class Adapter extends StringHolder {
}
