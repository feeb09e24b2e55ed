package unnamed;

// Keyboards of a form field.
public enum NumberType {
    TELEFON, ONDALIK
}
