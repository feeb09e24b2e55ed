/*
 * Four item kinds, ARA, ADRES, YOL and MESAJ, in declaration order.
 */
package unnamed;

public enum ItemType {
    ARA,
    ADRES,
    YOL,
    MESAJ
}
