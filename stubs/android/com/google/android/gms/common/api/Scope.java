// Stand-in for Google Play services' Scope: one OAuth scope, named by d.
package com.google.android.gms.common.api;

public final class Scope {
    public final String d;

    public Scope(String d) {
        this.d = d;
    }
}
