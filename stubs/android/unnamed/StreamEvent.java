// Stand-in for an event posted to a result sink of an unidentified Play services internal.
package unnamed;

public class StreamEvent {
}
