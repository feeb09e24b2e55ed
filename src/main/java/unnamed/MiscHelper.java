/*
 * Implements several callback interfaces on one class, with the kind byte choosing behavior where
 * a method has more than one. apply encodes a message to bytes, extract classifies the device
 * type, onSuccess either posts or clears a banner with an offer count or stores a string list,
 * onFailure clears a saved role, and create returns an executor. Static helpers build a message
 * from a prefix and values and throw it, so a call to one never returns normally.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class MiscHelper implements FailureConsumer, ResultMapper, CancelListener,
        TaskAdapter, ComponentSource, ContextValueExtractor, ResultHandler, BinaryOperation {

    public final byte kind;

    public MiscHelper(byte kind) {
        this.kind = kind;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * Example: value 5, charCode 120 and prefix "n=" give the message "n=5x".
     */
    public static void throwIllegalArgumentWithChar(int value, int charCode, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append((char) charCode);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalStateWithInt(int value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Value is appended with StringBuilder.append, so null becomes the text "null".
     */
    public static void throwIllegalStateWithValue(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithTwo(String prefix, Object first, Object second) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(second);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateWithFour(String prefix, Object first, Object second, Object third, Object fourth) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateFor(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalArgumentFor(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public Object apply(Object obj) {
        EncodableMessage message = (EncodableMessage) obj;
        // Null-checks the message and the encoder before encoding.
        message.getClass();
        StreamEncoder encoder = MessageEncoders.DEFAULT;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // An IOException is swallowed, so the result holds whatever bytes were written before the
        // failure, possibly none.
        try {
            encoder.encode(message, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public String extract(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both assignments are ignored; the result is always UnitValue.UNIT.
        Assignment assignment = (Assignment) obj;
        Assignment assignment2 = (Assignment) obj2;
        return UnitValue.UNIT;
    }

    @Override
    public Object then(Task2 task) {
        return -1;
    }

    @Override
    public void onSuccess(Object obj) {
        List list = null;
        byte kind = this.kind;
        switch (kind) {
            case 1:
                boolean fastScroll = BannerManager.fastScroll;
                // A non-List or null result falls back to EmptyItems.INSTANCE before sizing.
                if (obj instanceof List) {
                    list = (List) obj;
                }
                int size = (list == null ? EmptyItems.INSTANCE : list).size();
                String tag = "mesaiTeklifi";
                // Example: a list of 3 posts a banner ending "(3)" under the tag; a size of 0
                // calls scheduleText with that same tag instead.
                if (size > 0) {
                    String message = "Yeni mesai teklifi geldi (" + size + ")";
                    BannerManager.postMessage(4, new DisplayFormatter((byte) 9), tag, message);
                } else {
                    BannerManager.scheduleText(tag);
                }
                return;
            // Any kind other than 1 keeps only String elements, so ["a", 1, null, "b"] becomes
            // ["a", "b"]; a non-List result stores EmptyItems.INSTANCE.
            default: {
                List list2;
                if (obj instanceof List) {
                    list2 = (List<?>) obj;
                } else {
                    list2 = null;
                }
                List list3 = EmptyItems.INSTANCE;
                if (list2 != null) {
                    Iterable iterable = (Iterable) list2;
                    ArrayList collection = new ArrayList();
                    for (Object element : iterable) {
                        String str;
                        if (element instanceof String) {
                            str = (String) element;
                        } else {
                            str = null;
                        }
                        if (str != null) {
                            collection.add(str);
                        }
                    }
                    list3 = collection;
                }
                MockLocationDetector.entries = list3;
            }
        }

    }

    @Override
    public void onFailure(Exception exception) {
        // Any failure resets the saved role, whatever the kind.
        JobTypeManager.savedRole = null;
    }

    @Override
    public Object create(ComponentLookup lookup) {
        byte kind1 = this.kind;
        switch (kind1) {
            // Kind 6 returns the lazily created scheduled executor; every other kind returns
            // ImmediateExecutor.INSTANCE.
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            default:
                LazyInstance executors = ExecutorsRegistrar.a;
                return ImmediateExecutor.INSTANCE;
        }
    }
}
