// Stand-in for firebase-encoders-json's Date value encoder.
package unnamed;

public final class DateAdapter {
}
