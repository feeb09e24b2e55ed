package unnamed;

/** The one class of Kotlin Ref.IntRef references; see ne1. */
public class Counter extends IntHolder {
}
