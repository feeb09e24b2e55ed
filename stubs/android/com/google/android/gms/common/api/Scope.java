// Stand-in for Play services' Scope (an OAuth scope) under the R8-shortened member name the copied comparator reads.
package com.google.android.gms.common.api;

public final class Scope {
    // The scope's URI.
    public final String d;

    public Scope(String scopeUri) {
        this.d = scopeUri;
    }
}
