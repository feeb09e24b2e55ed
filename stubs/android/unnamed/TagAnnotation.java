// Stand-in for firebase-encoders-proto's @Protobuf annotation type, under a name the copied encoders use as a property key.
package unnamed;

public @interface TagAnnotation {
}
