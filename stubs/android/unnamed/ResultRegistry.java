// Stand-in for androidx.activity's ActivityResultRegistry under the name the copied dispatch code casts to (see androidx.activity.result.a).
package unnamed;

public class ResultRegistry extends androidx.activity.result.a {
}
