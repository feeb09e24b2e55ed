// Stand-in for the annotation type of firebase-encoders' FieldDescriptor properties.
package unnamed;

public interface ClassHandler {
}
