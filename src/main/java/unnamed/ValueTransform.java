/*
 * Maps one Value to another.
 */
package unnamed;

public interface ValueTransform {
    Value apply(Value value);
}
