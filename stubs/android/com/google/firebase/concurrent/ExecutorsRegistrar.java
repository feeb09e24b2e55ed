// Stand-in for firebase-common's ExecutorsRegistrar: the shared background (a) and scheduled (c) executors, made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import unnamed.LazyInstance;

public final class ExecutorsRegistrar {
    public static final LazyInstance a = new LazyInstance(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final LazyInstance c = new LazyInstance(() -> Executors.newSingleThreadScheduledExecutor());
}
