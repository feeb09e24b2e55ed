/*
 * Immutable value object for three recognizer option strings, with equals, hashCode and toString
 * all covering the same three fields so instances work as map keys.
 */
package unnamed;

public final class TextRecognizerOptions2 {
    public final String configLabel;
    public final String languageHint;
    public final String modelDir;

    public TextRecognizerOptions2(String configLabel, String modelDir, String languageHint) {
        this.configLabel = configLabel;
        this.modelDir = modelDir;
        this.languageHint = languageHint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TextRecognizerOptions2) {
            TextRecognizerOptions2 textRecognizerOptions2 = (TextRecognizerOptions2) obj;
            // Fields are compared with String.equals, so all three must be non-null for equals and
            // hashCode to work.
            if (this.configLabel.equals(textRecognizerOptions2.configLabel) && this.modelDir.equals(textRecognizerOptions2.modelDir) && this.languageHint.equals(textRecognizerOptions2.languageHint)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes in the order configLabel, modelDir, languageHint, mixing with XOR and
        // the multiplier 1000003 between steps, matching the fields equals compares.
        return this.languageHint.hashCode() ^ ((((this.configLabel.hashCode() ^ 1000003) * 1000003) ^ this.modelDir.hashCode()) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VkpTextRecognizerOptions{configLabel=");
        sb.append(this.configLabel);
        sb.append(", modelDir=");
        sb.append(this.modelDir);
        sb.append(", languageHint=");
        sb.append(this.languageHint);
        sb.append("}");
        return sb.toString();
    }
}
