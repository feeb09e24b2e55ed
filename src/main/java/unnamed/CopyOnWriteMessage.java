/*
 * Builder base for messages whose data part is stored separately. Building freezes that data
 * before handing off to the parent build. Making the builder mutable again gives the message its
 * own copy of the data.
 */
package unnamed;

public abstract class CopyOnWriteMessage extends MessageBuilder4 implements LiteMessageOrBuilder {
    public CopyOnWriteMessage(LiteMessage defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final LiteMessage buildPartial() {
        boolean mutable = ((MutableMessage) this.message).isMutable();
        LiteMessage current = (LiteMessage) this.message;
        // A message that is already immutable is returned as is, with no freeze and no new build.
        if (!mutable) {
            return (MutableMessage) current;
        }
        ((MutableMessage) current).data.freeze();
        return (MutableMessage) super.buildPartial();
    }

    @Override
    public final SerializableMessage build() {
        boolean mutable = ((MutableMessage) this.message).isMutable();
        LiteMessage current = (LiteMessage) this.message;
        if (!mutable) {
            return (MutableMessage) current;
        }
        ((MutableMessage) current).data.freeze();
        // build gives the same result as buildPartial, with no extra check before returning.
        return (MutableMessage) super.buildPartial();
    }

    @Override
    public final void ensureMutable() {
        super.ensureMutable();
        LiteMessage generatedMessage = (LiteMessage) this.message;
        // The shared EMPTY value is kept as is. Any other data is cloned, so later edits through
        // this builder do not reach a message built earlier.
        if (((MutableMessage) generatedMessage).data != MapFieldCodec.EMPTY) {
            ((MutableMessage) generatedMessage).data = ((MutableMessage) generatedMessage).data.clone();
        }
    }
}
