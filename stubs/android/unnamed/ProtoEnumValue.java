// Stand-in for firebase-encoders-proto's ProtoEnum: an enum written by its number.
package unnamed;

public interface ProtoEnumValue {
    int value();
}
