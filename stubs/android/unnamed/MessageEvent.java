// Stand-in for an error message posted to a result sink of an unidentified Play services internal.
package unnamed;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
