package unnamed;

/** The one class of Kotlin Ref.IntRef references; see IntValueRef. */
public class Counter extends IntHolder {
}
