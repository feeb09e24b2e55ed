// Stand-in for androidx.core's WindowInsetsCompat under its obfuscated name (see WindowInsetsCompat).
package unnamed;

public class u12 extends WindowInsetsCompat {
}
