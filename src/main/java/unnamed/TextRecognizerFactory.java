/*
 * Builds an ML Kit TextRecognizerImpl for the given options from parts held by the registered
 * RecognitionComponent. These are a recognizer handle looked up by the options, an executor taken
 * from the component's provider, and a key made from the options' identifier.
 */
package unnamed;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

import java.util.concurrent.Executor;

public abstract class TextRecognizerFactory {
    public static TextRecognizerImpl createRecognizer(RecognizerOptions recognizerOptions) {
        RecognitionComponent recognitionComponent = (RecognitionComponent) ComponentLocator.getInstance().get(RecognitionComponent.class);
        RecognizerHandle recognizerHandle = (RecognizerHandle) recognitionComponent.handleFactory.get(recognizerOptions);
        ExecutorHolder executorHolder = recognitionComponent.holder;
        Executor executor = (Executor) executorHolder.provider.get();
        RecognizerOptionsKey recognizerOptionsKey = RecognizerOptionsKeyFactory.create(recognizerOptions.getIdentifier());

        return new TextRecognizerImpl(recognizerHandle, executor, recognizerOptionsKey, recognizerOptions);
    }
}
