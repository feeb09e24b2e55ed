// Stand-in for the Firebase executor qualifier annotation (@Background and the like).
package unnamed;

public @interface ExecutorQualifier {
}
