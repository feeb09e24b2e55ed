package unnamed;

/** Kind 2: the firm's sales channels were saved (kanal_secimi_kaydet); the screen says so and reads them again. */
public final class LinkHandler implements ActionFunction {
    public final ChannelHost host;
    public final byte kind;

    public LinkHandler(ChannelHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 2:
                this.host.showMessage("Satış kanalları kaydedildi.");
                this.host.reload();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
