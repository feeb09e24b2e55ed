// Stand-in for a two-argument function of the copied library code (Kotlin Function2 shape).
package unnamed;

public interface BinaryOperation {
    Object invoke(Object first, Object second);
}
