package unnamed;

// Keyboards of a form field.
public enum InputKind {
    ONDALIK
}
