package unnamed;

/** A change went through; the reference holds what runs next. 2: a vehicle came over to this profile: the list is built again. */
public final class RefCallback implements ActionFunction {
    public final byte kind;
    public final pe1 ref;

    public RefCallback(pe1 ref, byte kind) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 0:
                // The assistant's model window is read again.
                if (ref.value instanceof DialogAction) ((DialogAction) ref.value).invoke();
                break;
            case 2:
                if (ref.value instanceof Task) ((Task) ref.value).run();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
