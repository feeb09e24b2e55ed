// Stand-in for the result value an unidentified library callback hands to ResultCallback2 (DispatchTask kind 1).
package unnamed;

public class ResultValue {
}
