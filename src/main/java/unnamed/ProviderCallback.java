package unnamed;

/** One's own model server was saved: the model window is read again. */
public final class ProviderCallback implements Disposable {
    public final ProviderPanel panel;

    public ProviderCallback(ProviderPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void dispose() {
        panel.execute();
    }
}
