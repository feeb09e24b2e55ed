// Stand-in for firebase-common's FirebaseCommonRegistrar: a library version string made safe to report.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
