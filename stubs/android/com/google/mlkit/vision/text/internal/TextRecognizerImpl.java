// Stand-in for ML Kit's TextRecognizerImpl: a recognizer built from its task, executor and options. The on-device model can't be had.
package com.google.mlkit.vision.text.internal;

import java.util.concurrent.Executor;

import unnamed.RecognizerHandle;
import unnamed.RecognizerOptions;
import unnamed.RecognizerOptionsKey;

public class TextRecognizerImpl {
    public final RecognizerHandle handle;
    public final Executor executor;
    public final RecognizerOptionsKey key;
    public final RecognizerOptions options;

    public TextRecognizerImpl(RecognizerHandle handle, Executor executor, RecognizerOptionsKey key, RecognizerOptions options) {
        this.handle = handle;
        this.executor = executor;
        this.key = key;
        this.options = options;
    }
}
