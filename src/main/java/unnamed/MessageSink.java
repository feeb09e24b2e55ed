package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * Status texts for the courier's home screen, shown on its banner: kind 0 carries the queue's
 * messages ("durumSira"), kind 2 the general ones ("durumBilgi"). A null text takes the message
 * down.
 */
public final class MessageSink {
    public final MainActivity activity;
    public final byte kind;

    public MessageSink(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public MessageSink(MainActivity activity) {
        this(activity, (byte) 1);
    }

    public final void show(String text) {
        BannerManager.postMessage(0, null, kind == 0 ? "durumSira" : "durumBilgi", text);
    }

    public final void post(String text) {
        show(text);
    }
}
