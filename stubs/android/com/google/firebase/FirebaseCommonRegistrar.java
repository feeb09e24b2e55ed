// Stand-in for firebase-common's FirebaseCommonRegistrar: a value made safe to report as a library
// version (no spaces or slashes).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
