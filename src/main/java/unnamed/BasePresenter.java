package unnamed;

/** Work posted to the main thread; kind 4: offers a newly found app update (ActionTask2 4). */
public final class BasePresenter implements Runnable {
    public final Object target;
    public final byte kind;

    public BasePresenter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                new ActionTask2(this.target, (byte) 4).b();
                return;
        }
    }
}
