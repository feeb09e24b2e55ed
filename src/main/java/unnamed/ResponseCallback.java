package unnamed;

/** A task's result handed to a function; the tag tells the call sites apart (15: the messaging token). */
public final class ResponseCallback implements SuccessCallback {
    public final byte kind;
    public final Object target;

    public ResponseCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 8:
                // The assistant's external-site suggestion was applied.
                ((com.ixnolia.yonetici.AsistanActivity) this.target).showMessage("Dış sitede uygulandı.");
                ((com.ixnolia.yonetici.AsistanActivity) this.target).refreshSuggestions();
                return;
            case 11: // the assistant's answer on a WhatsApp order (WhatsAppActivity.requestAiParse)
            case 15:
                ((j60) this.target).a(result);
                return;
        }
    }
}
