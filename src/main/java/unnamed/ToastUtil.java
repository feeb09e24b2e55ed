package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Short messages, and (kind 7) the realtime socket's listener, which hands every socket event to
 * RealtimeClient.
 */
public final class ToastUtil extends WebSocketListener {
    // The alert on screen and the screen it belongs to; cleared when it is dismissed.
    public static AlertDialog currentDialog;
    public static Object currentOwner;

    public final byte kind;

    public ToastUtil(byte kind) {
        this.kind = kind;
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showText(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /** The message in an alert of its own; one shown before is closed first. */
    public static void showMessage(Activity activity, String message) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog previous = currentDialog;
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("Tamam", null).create();
        dialog.setOnDismissListener(new DialogDismissListener(dialog, (byte) 1));
        currentDialog = dialog;
        currentOwner = activity;
        dialog.show();
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        RealtimeClient.onOpen(webSocket);
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        RealtimeClient.onMessage(text);
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        RealtimeClient.onClosed(webSocket, null);
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
        RealtimeClient.onClosed(webSocket, error);
    }
}
